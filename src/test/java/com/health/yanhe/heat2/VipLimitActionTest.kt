/*
 * Opens the calorie explanation screen, constructs a VipLimitAction with no arguments, runs the
 * host again and checks the texts of the dialog then shown.
 */
package com.health.yanhe.heat2

import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** A tap on limited calorie data opens the VIP limit dialog over the screen in front. */
@RunWith(RobolectricTestRunner::class)
class VipLimitActionTest {
    private val host = Host()

    @Test
    fun showsTheVipLimitDialog() {
        ARouter.getInstance().build("/heat/dsp").navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val activity = host.current()!!
        // Only the construction is exercised here; the dialog is found afterwards through
        // Host.dialog().
        VipLimitAction()
        host.run(Duration.ofMillis(100))
        val texts = Host.texts(Host.dialog()!!.window!!.decorView)
        val expected = listOf(R.string.vip_limit_title, R.string.vip_limit_message, R.string.vip_limit_buy)
        // containsAll ignores order and extra texts; on failure the full list of texts is the
        // message.
        assertTrue(texts.toString(), texts.containsAll(expected.map(activity::getString)))
    }
}
