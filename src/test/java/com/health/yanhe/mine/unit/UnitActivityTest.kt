/*
 * Drives the unit screen under Robolectric against the signed-in account. It waits for the unit
 * row to show the metric label, opens the row's sheet, picks the ft option and confirms, then
 * polls the server's user info and the row until both show imperial. UserHelper.unit is reset to 0
 * before and after each test, so the screen starts metric and no later test inherits imperial.
 * waitUntil mixes real sleeps with main-looper idling because the screen's answers arrive off the
 * main thread.
 */
package com.health.yanhe.mine.unit

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.net.ApiClient
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.mine.unit.ui.UnitActivity
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The unit screen: the signed-in user picks imperial units, the account keeps them and the row shows them. */
@RunWith(RobolectricTestRunner::class)
class UnitActivityTest {
    /**
     * One support object per test: the sign-in in setup and the stop in teardown act on this same
     * instance.
     */
    private val t = LoginTestSupport()

    @Before
    fun signIn() {
        t.signIn("unit@example.org")
        UserHelper.unit = 0
    }

    @After
    fun signOut() {
        t.stop()
        UserHelper.unit = 0
    }

    /**
     * Polls for up to 5000 ms of wall time. Each round sleeps 20 ms of real time, then advances
     * the main looper 50 ms so posted callbacks run. On timeout it returns quietly, and the
     * assertions that follow report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Makes a blocking getUserInfo request and parses its data string as a UserBean, so every poll
     * inside waitUntil sends a fresh request.
     */
    private fun serverUnit(): Int =
        Gson().fromJson(ApiClient.getApi().getUserInfo().blockingFirst().data, UserBean::class.java).user.unit

    @Test
    fun pickingImperialSavesItToTheAccount() {
        val activity = Robolectric.buildActivity(UnitActivity::class.java).setup().get()
        // The row's text is filled asynchronously, so reading it before it is non-empty would
        // compare against a blank label.
        waitUntil { activity.findViewById<TextView>(R.id.tv_unit)?.text?.isNotEmpty() == true }
        val row = activity.findViewById<TextView>(R.id.tv_unit)
        assertEquals(activity.getString(R.string.unit_metric), row.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard

        (row.parent as View).performClick()
        // Takes the sheet the row click just showed; this relies on the click opening the dialog
        // without further looper idling.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.cl_ft).performClick()
        // Option first, then confirm: confirming with nothing picked would leave the unit metric.
        sheet.findViewById<View>(R.id.tv_confirm).performClick()

        // The server value and the row label update on separate paths, so the wait needs both to
        // hold.
        waitUntil { serverUnit() == 1 && row.text.toString() == activity.getString(R.string.unit_imperial) }
        assertEquals(1, serverUnit())
        assertEquals(activity.getString(R.string.unit_imperial), row.text.toString())
        // The local copy is updated as well, not only the server's.
        assertEquals(1, UserHelper.unit)
    }
}
