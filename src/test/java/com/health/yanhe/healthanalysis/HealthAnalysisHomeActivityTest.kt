/*
 * Opens /analysis/home without signing in, using a bare Host to run the main looper and track the
 * current activity. It polls until the list has five rows, then checks the title bar, the header
 * row, the row count and the bottom button. A click on the fifth row must show the toast
 * '即将上线...'.
 */
package com.health.yanhe.healthanalysis

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The health-assessment home (/analysis/home, the services tab's "more"): its four assessments. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HealthAnalysisHomeActivityTest {
    /**
     * Runs the looper and reports the current activity; no sign-in or server setup is used.
     */
    private val host = Host()

    @Test
    fun listsTheAssessmentsAndTheComingOneSaysSo() {
        ARouter.getInstance().build("/analysis/home").navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val activity = host.current() as HealthAnalysisHomeActivity
        val list: RecyclerView = activity.getViewBinding().recyclerView
        val deadline = System.currentTimeMillis() + 10_000
        // Each round sleeps 20 ms of real time and runs the app 20 ms. The loop ends at five rows
        // or after 10 s, and a timeout shows up in the row count assertion.
        while (System.currentTimeMillis() < deadline && list.childCount < 5) {
            Thread.sleep(20)
            host.run(Duration.ofMillis(20))
        }
        assertEquals(activity.getString(R.string.health_analysis_title), activity.getViewBinding().titleBar.titleView!!.text.toString())
        // The first row must hold exactly one text, the header string.
        assertEquals(listOf(activity.getString(R.string.health_analysis_home_head)), Host.texts(list.getChildAt(0)))
        assertEquals(5, list.childCount) // the introduction and four assessments
        assertEquals(View.VISIBLE, activity.getViewBinding().clBottomBtn.visibility)

        list.getChildAt(4).performClick() // type 3 is not online yet
        host.run(Duration.ofMillis(100))
        // The click only shows a toast and opens no screen.
        assertEquals("即将上线...", ShadowToast.getTextOfLatestToast())
    }
}
