/*
 * Signs in and opens the export screen the way the kind chooser does, with the single kind "bp".
 * Tapping export must leave one export record on the server and open the finish screen. The finish
 * screen's button must then close both screens.
 */
package com.health.yanhe.bpvip

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data export (/bpvip/export, as the kind chooser opens it): the export goes to the server, the finish screen closes both. */
@RunWith(RobolectricTestRunner::class)
class VipDataExportActivityTest {
    private val support = VipTestSupport()

    @After
    fun tearDown() {
        // UserHelper is shared by the whole process, so the e-mail set for the test is cleared
        // after the server stops.
        support.stop()
        UserHelper.email = ""
    }

    @Test
    fun exportReachesTheServerAndFinishClosesTheScreens() {
        support.signIn("vipexport@example.org")
        UserHelper.email = "vipexport@example.org"
        ARouter.getInstance().build("/bpvip/export").withStringArrayList("switch", arrayListOf("bp")).navigation(App.instance)
        support.waitUntil { (support.host.current() as? VipDataExportActivity)?.getViewBinding()?.recyclerView?.findViewById<View>(R.id.btn_export) != null }
        val export = support.host.current() as VipDataExportActivity
        // One second of app time passes before each tap, so the screens accept it.
        support.run(1000)

        (export.getViewBinding().recyclerView.findViewById<View>(R.id.btn_export).parent as View).performClick()
        support.waitUntil { support.host.current() is VipDataExportFinishActivity }
        // The server keeps records per user id and kind, and exactly one "export" record must
        // exist for the signed-in user.
        assertEquals(1, support.server.records(UserHelper.userId.toLong(), "export").size)

        val finish = support.host.current() as VipDataExportFinishActivity
        support.waitUntil { finish.viewBinding.recyclerView.findViewById<View>(R.id.btn_finish) != null }
        support.run(1000)
        finish.viewBinding.recyclerView.findViewById<View>(R.id.btn_finish).performClick()
        // Runs the queued work so the finish tap has taken effect before both screens are checked.
        support.run()
        assertTrue(finish.isFinishing && export.isFinishing)
    }
}
