/*
 * Checks the per-app notification switches: each row's switch stores a boolean in AppNotifySetter
 * under the app's shown name, and the tests read it back with decodeSwitchBoolean. The @After
 * removes both keys used here, so a stored switch does not leak into the other test. Under
 * Robolectric the RecyclerView has no real size, so each test measures and lays it out at 1080 by
 * 2400 before it looks for any row.
 */
package com.health.yanhe.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.helper.AppNotifySetter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Which apps' notifications go to the watch: one switch an app, kept by its name; back closes. */
@RunWith(RobolectricTestRunner::class)
class NotificationMangerActivityTest {
    @After
    fun reset() {
        AppNotifySetter.remove("Whatsapp")
        AppNotifySetter.remove("Phone")
    }

    @Test
    fun anAppsSwitchIsKeptUnderItsName() {
        // opened as the watch screen opens it (MineWatchActivity)
        val activity = Robolectric.buildActivity(
            NotificationMangerActivity::class.java, Intent(App.get(), NotificationMangerActivity::class.java)
        ).setup().get()
        val rows = activity.binding.content.recyclerView
        // Without this measure and layout pass the list has no children, and the lookups below
        // would throw.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2400)
        // The row is found by its name text among the laid-out children, so it must fall within
        // the 2400-pixel height.
        val whatsapp = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_app_name).text == "Whatsapp" }
        assertFalse(whatsapp.findViewById<SwitchCompat>(R.id.switch_button).isChecked)

        whatsapp.findViewById<SwitchCompat>(R.id.switch_button).performClick()

        // With false as the default, this passes only if the click actually stored true.
        assertTrue(AppNotifySetter.decodeSwitchBoolean("Whatsapp", false))
        activity.binding.topBar.findViewById<View>(R.id.qmui_topbar_item_left_back).performClick()
        assertTrue(activity.isFinishing)
    }

    /** Turning the Phone row off needs no permission and is kept at once. */
    @Test
    fun thePhoneSwitchTurnedOffIsKept() {
        // The switch is stored as on before the screen opens, so the row must start checked from
        // the saved state.
        AppNotifySetter.setNotify("Phone", true)
        val activity = Robolectric.buildActivity(NotificationMangerActivity::class.java).setup().get()
        val rows = activity.binding.content.recyclerView
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2400)
        // Finds the row by its position in the adapter's appNames list instead of by text. The !!
        // throws if that position has no laid-out holder.
        val phone = rows.findViewHolderForAdapterPosition((rows.adapter as NotificationMangerActivity.AppAdapter).appNames.indexOf("Phone"))!!.itemView
        assertTrue(phone.findViewById<SwitchCompat>(R.id.switch_button).isChecked)

        phone.findViewById<SwitchCompat>(R.id.switch_button).performClick()

        // With true as the default, only a stored false makes this pass.
        assertFalse(AppNotifySetter.decodeSwitchBoolean("Phone", true))
    }
}
