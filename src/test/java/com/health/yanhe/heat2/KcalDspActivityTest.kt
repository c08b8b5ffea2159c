/*
 * Opens the calorie explanation through its route, runs the host until the screen's list has a
 * first row, then checks the title bar and that row's texts.
 */
package com.health.yanhe.heat2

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
import java.time.Duration

/** The calorie explanation (/heat/dsp): its title and the basal-calorie text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class KcalDspActivityTest {
    private val host = Host()

    @Test
    fun showsTheCalorieExplanation() {
        ARouter.getInstance().build("/heat/dsp").navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val activity = host.current() as KcalDspActivity
        val list: RecyclerView = activity.getViewBinding().recyclerView
        val deadline = System.currentTimeMillis() + 10_000
        // Polls in 20 ms steps for at most 10 seconds, since the list fills only after the host
        // has run; the loop never fails by itself, so the assertions below run on whatever is
        // shown by then.
        while (System.currentTimeMillis() < deadline && list.childCount < 1) {
            Thread.sleep(20)
            host.run(Duration.ofMillis(20))
        }
        assertEquals(activity.getString(R.string.FA0945), activity.getViewBinding().titleBar.titleView!!.text.toString())
        // The first row must hold exactly these two strings, in this order.
        assertEquals(listOf(activity.getString(R.string.FA0942), activity.getString(R.string.FA0946)), Host.texts(list.getChildAt(0)))
    }
}
