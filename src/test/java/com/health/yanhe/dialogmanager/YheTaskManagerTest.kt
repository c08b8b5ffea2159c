/*
 * Exercises YheTaskManager's queue rules with tasks that record their names in a shared list when
 * they start. A CompletableDeferred gate holds one task suspended, so later submissions stay
 * queued while the order and cancellation rules are checked. Tasks that suspend on a
 * Default-dispatcher thread end off the main thread, so those tests poll with short sleeps and
 * looper idles under a five-second limit.
 */
package com.health.yanhe.dialogmanager

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The main screen's task queue: one sync at a time, the highest priority next, cancelled by tag. */
@RunWith(RobolectricTestRunner::class)
class YheTaskManagerTest {
    /**
     * Names in the order the tasks actually began, and the only thing each test asserts.
     */
    private val ran = mutableListOf<String>()
    /**
     * Holds the task named "first" suspended until the test completes it.
     */
    private val gate = CompletableDeferred<Unit>()

    /**
     * Every task answers true; only the one named "first" waits on the gate.
     */
    private fun task(name: String) = SyncDataTask {
        ran += name
        if (name == "first") gate.await()
        true
    }

    @Test
    fun runsOneAtATimeByPriorityAndDropsCancelledTags() {
        val manager = YheTaskManager(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        manager.execute(task("first"), 1, "a")
        manager.execute(task("low"), 10, "b")
        manager.execute(task("high"), 110, "syncDataTag")
        manager.execute(task("dropped"), 200, "dropMe")
        ShadowLooper.idleMainLooper()
        // Only the first submission has started; the three later ones wait behind it even though
        // their priorities are higher.
        assertEquals(listOf("first"), ran)

        manager.cancelByTag("dropMe")
        gate.complete(Unit)
        ShadowLooper.idleMainLooper()
        // The cancelled tag is gone even though its priority of 200 was the highest; the rest run
        // by priority, 110 before 10, not by submission order.
        assertEquals(listOf("first", "high", "low"), ran)
    }

    @Test
    fun cancelAllStopsTheRunningTaskAndEmptiesTheQueue() {
        val manager = YheTaskManager(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        manager.execute(WaitTask(), 1, "wait")
        // Queued behind the running wait task and expected never to run, because cancelAll empties
        // the queue.
        manager.execute(task("never"), 5, "x")
        ShadowLooper.idleMainLooper()

        manager.cancelAll()
        // Submitted after cancelAll, it must still run once the stopped task's end reaches the
        // main looper.
        manager.execute(task("after"), 1, "y")
        // the wait task ends on a Default-dispatcher thread, which posts its end to the main looper
        val end = System.currentTimeMillis() + 5000
        while (ran.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("after"), ran)
    }

    @Test
    fun cancelAllStopsTheTaskStartedAfterOneThatEndedAtOnce() {
        val manager = YheTaskManager(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val away = CompletableDeferred<Unit>()
        // This task suspends on the Default dispatcher, so its end arrives from another thread and
        // is picked up only by the polling loop.
        manager.execute(SyncDataTask { withContext(Dispatchers.Default) { away.await() }; true }, 1, "away")
        // Priority 10 outranks the next task's 5, so "quick" is expected to start first once the
        // away task ends.
        manager.execute(task("quick"), 10, "q")
        manager.execute(task("first"), 5, "f")
        away.complete(Unit)
        val end = System.currentTimeMillis() + 5000
        // Waits until both queued tasks have run; neither suspends, so each ends at once and the
        // next one starts right after it.
        while (ran.size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        // Called after a task that ended immediately started its follower, so cancelAll must still
        // leave the manager free to start a new task.
        manager.cancelAll()
        manager.execute(task("after"), 1, "y")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("quick", "first", "after"), ran)
    }
}
