/*
 * Opens the export screen through SettingsClickListener.historyExportClick for a signed-in account
 * and checks its send row. With an e-mail, the row shows the address masked, and the export button
 * sends, closes the screen and shows the FA0237 toast. Without one, tapping the row opens
 * BindEmailActivity. The support server holds the account and an uploaded reading. The After step
 * stops it and clears UserHelper.email.
 */
package com.health.yanhe.bloodpressure.activity

import android.view.View
import android.widget.TextView
import app.calendar.SettingsClickListener
import app.epoxy.models.VipDataExportModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.BindEmailActivity
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The blood-pressure export (/history/export, the history list's export button): the records go to the account's e-mail. */
@RunWith(RobolectricTestRunner::class)
class BpHistoryExportActivityTest {
    private val support = VipTestSupport()

    @After
    fun tearDown() {
        support.stop()
        UserHelper.email = ""
    }

    @Test
    fun exportSendsTheRecordsToTheBoundEmailAndCloses() {
        val token = support.signIn("export@example.org")
        UserHelper.email = "export@example.org"
        // The signed-in user's data is loaded, as the app does: the screen stays open over it.
        UserHelper.requestUserInfo(null) {}
        support.waitUntil { App.instance.userLive.value != null }
        // One reading is uploaded so the export has a record to send.
        support.post("yhe/health/upload", """{"name":"BloodPressureForm","value":[{"highPressure":128,"lowPressure":82,"dayTimestamp":1700000000}]}""", token)

        // A plain View is enough to invoke the shared click handler that opens the screen.
        SettingsClickListener.historyExportClick.onClick(View(App.instance))
        // The export button takes the e-mail from the screen's state, a build after the send row reads it: wait for its bound model.
        support.waitUntil {
            val rows = (support.host.current() as? BpHistoryExportActivity)?.getViewBinding()?.recyclerView
            val button = rows?.findViewById<View>(R.id.btn_export)
            // isEmailBound on the button's bound model shows the button has seen the e-mail;
            // clicking earlier would act on the state without it.
            button != null && ((rows.findContainingViewHolder(button) as EpoxyViewHolder).model as VipDataExportModel).isEmailBound
        }
        val activity = support.host.current() as BpHistoryExportActivity
        val list = activity.getViewBinding().recyclerView
        // The first two letters of the local part are kept and the rest starred, with the domain
        // shown whole.
        assertEquals("E-mail: ex****@example.org", list.findViewById<TextView>(R.id.send_type_text).text.toString())

        (list.findViewById<View>(R.id.btn_export).parent as View).performClick()
        // The screen finishing is taken as the sign that the send went through.
        support.waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.FA0237), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutAnEmailTheSendRowOpensTheBindScreen() {
        support.signIn("noemail@example.org")
        // An empty e-mail makes the send row lead to the bind screen instead of showing an
        // address.
        UserHelper.email = ""
        SettingsClickListener.historyExportClick.onClick(View(App.instance))
        support.waitUntil { (support.host.current() as? BpHistoryExportActivity)?.getViewBinding()?.recyclerView?.findViewById<View>(R.id.send_type_text) != null }
        val list = (support.host.current() as BpHistoryExportActivity).getViewBinding().recyclerView
        (list.findViewById<View>(R.id.send_type_text).parent as View).performClick()
        support.waitUntil { support.host.current() is BindEmailActivity }
        assertTrue(support.host.current().toString(), support.host.current() is BindEmailActivity)
    }
}
