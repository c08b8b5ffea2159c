/*
 * Runs a failing callable and an open subject through ActivityTransformer bound to a live
 * BpPlanActivity. With the retry flag on, two IOExceptions are retried and the third call's value
 * arrives; the test idles the main looper while polling, in case the value is delivered there.
 * With the flag off, destroying the activity must complete the stream and unsubscribe it from the
 * subject.
 */
package app.rx

import com.health.yanhe.bpmanger.BpPlanActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.IOException

/** A screen's request (as BpPlanActivity and the weight/goal screens compose it): retried on a network failure, ended with the screen. */
@RunWith(RobolectricTestRunner::class)
class ActivityTransformerTest {
    @Test
    fun retriesNetworkFailuresAndEndsWhenTheScreenIsDestroyed() {
        val controller = Robolectric.buildActivity(BpPlanActivity::class.java).setup()
        var tries = 0
        val got = mutableListOf<Int>()
        // tries counts the calls: calls 1 and 2 throw, and call 3 returns 3, so a single 3 in got
        // shows that both retries happened.
        Observable.fromCallable { if (++tries < 3) throw IOException("offline") else tries }
            .compose(ActivityTransformer(controller.get(), true))
            .subscribe { got += it }
        // Polls for up to five seconds, in case the retries are delayed.
        val deadline = System.currentTimeMillis() + 5_000
        while (got.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(3), got)

        val pending = PublishSubject.create<Int>()
        var ended = false
        // The error callback is empty, so only completion can set ended.
        pending.compose(ActivityTransformer(controller.get(), false)).subscribe({}, {}, { ended = true })
        controller.pause().stop().destroy()
        assertEquals(true, ended)
        // No observers left means the upstream subscription was disposed, not only completed
        // downstream.
        assertFalse(pending.hasObservers())
    }
}
