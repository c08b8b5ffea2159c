/*
 * Signs in, opens the message settings by route, and waits until the list has at least four
 * children and shows the tip text. It then closes the tip, checks that
 * MsgConfigHelper.getTipShown() reads false, clicks the row that holds the FA0882 text, and
 * expects the next started intent to carry ACTION_SETTINGS. Teardown sets the tip flag back to
 * true before stopping the support.
 */
package com.health.yanhe.msg

import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message settings (/msg/setting, from the mine tab): the tip, notification access, the phone's settings. */
@RunWith(RobolectricTestRunner::class)
class MsgConfigHelperActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() {
        // The close click in the test clears this flag, so teardown sets it again before the next
        // test.
        MsgConfigHelper.setTipShown(true)
        t.stop()
    }

    @Test
    fun theTipClosesForGoodAndASettingOpensThePhonesSettings() {
        t.signIn("msg@example.org")
        ARouter.getInstance().build("/msg/setting").navigation(App.instance)
        // Runs the looper so the navigation has started the activity before host.current() is
        // read.
        t.run()
        val activity = t.host.current() as MsgConfigHelperActivity
        val list = activity.viewBinding.recyclerView
        // The rows load asynchronously, and childCount counts only rows already laid out.
        t.waitUntil { list.childCount >= 4 }
        assertTrue(Host.texts(list).contains(activity.getString(R.string.FA0884)))

        list.findViewById<View>(R.id.iv_close).performClick()
        // Closing rebuilds the list without the tip row, so waiting for the close icon to vanish
        // confirms the click took effect.
        t.waitUntil { list.findViewById<View>(R.id.iv_close) == null }
        assertFalse(MsgConfigHelper.getTipShown())

        // A phone of no listed maker: its auto-start row (under the background text) opens the system settings.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { Host.texts(it).contains(activity.getString(R.string.FA0882)) }
        row.performClick()
        // nextStartedActivity consumes the intent the row click fired, and its action must be the
        // system settings one.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(App.instance).nextStartedActivity.action)
    }
}
