/*
 * Opens the blood-pressure history by route over readings stored locally. It checks the day
 * headers and their order, the detail a row opens, and that a zero reading is left out. waitFor
 * polls the current activity until a given view is ready. The After step finishes up to two
 * screens and resets the token.
 */
package com.health.yanhe.bloodpressure.activity

import android.view.View
import app.net.DaoManager
import app.util.SportHelpers
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The blood-pressure history (/history/list, the BP screen's "History" menu): readings by day, newest first; a tap opens /history/detail. */
@RunWith(RobolectricTestRunner::class)
class BpHistoryActivityTest {
    private val host = Host()

    @After
    fun signedOut() {
        // closes the detail and the list, so nothing of them runs into the next test
        repeat(2) {
            host.current()?.finish()
            host.run(Duration.ofMillis(20))
        }
        UserHelper.refreshToken(App.context)
    }

    /**
     * Returns the first non-null result of find, advancing the looper 20 ms per round; after 10 s
     * it fails and names the current activity.
     */
    private fun <T> waitFor(find: () -> T?): T {
        // the list is read on the IO pool: wait in real time
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10)
            host.run(Duration.ofMillis(20))
            find()?.let { return it }
        }
        throw AssertionError("not reached: " + host.current())
    }

    @Test
    fun historyListsTheDaysAndOpensARecord() {
        UserHelper.updateUserId("7")
        // A fixed date gives fixed header and detail texts; the second reading falls on
        // 2026-03-03.
        val day = DateTime(2026, 3, 2, 8, 30)
        DaoManager.daoSession.bloodPressureDao.insertInTx(
            BloodPressure("W1", "Y006", 0, null, 121, 79, 66, 7, 0, 0, day.millis / 1000),
            BloodPressure("W1", "Y006", 0, null, 142, 91, 0, 7, 0, 0, day.plusDays(1).millis / 1000)
        )
        SportHelpers.navigateToRoute("/history/list")
        val list = waitFor {
            (host.current() as? BpHistoryActivity)?.getViewBinding()?.recyclerView?.takeIf { Host.texts(it).size >= 4 }
        }
        val texts = Host.texts(list)
        // The newer day's header must come first; if 2026-03-02 is missing, indexOf gives -1, the
        // range is empty and the check fails.
        assertTrue(texts.toString(), texts.indexOf("2026-03-03") in 0 until texts.indexOf("2026-03-02"))
        val row = ArrayList<View>().also { list.findViewsWithText(it, "121/79mmHg", View.FIND_VIEWS_WITH_TEXT) }.first()
        (row.parent.parent as View).performClick()

        val detail = waitFor {
            (host.current() as? BpHistoryDetailActivity)?.getViewBinding()?.recyclerView?.takeIf { Host.texts(it).size > 3 }
        }
        // The detail shows the reading with a spaced unit, the pulse, the full timestamp and the
        // watch id.
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(listOf("121/79 mmHg", "66 bpm", "2026/03/02 08:30", "W1", "Y006 Y006")))
    }

    @Test
    fun aZeroReadingIsNotListed() {
        UserHelper.updateUserId("7")
        val day = DateTime(2026, 4, 6, 8, 30)
        DaoManager.daoSession.bloodPressureDao.insertInTx(
            BloodPressure("W1", "Y006", 0, null, 118, 76, 64, 7, 0, 0, day.millis / 1000),
            BloodPressure("W1", "Y006", 0, null, 0, 0, 0, 7, 0, 0, day.plusDays(1).millis / 1000)
        )
        SportHelpers.navigateToRoute("/history/list")
        val list = waitFor {
            (host.current() as? BpHistoryActivity)?.getViewBinding()?.recyclerView?.takeIf { Host.texts(it).any { t -> t.startsWith("118/76mmHg") } }
        }
        assertTrue(Host.texts(list).toString(), Host.texts(list).none { it.startsWith("0/") || it == "2026-04-07" })
    }
}
