/*
 * Opens the standard choice by route with HealthViewModel2's bp_standard set to 1 and checks the
 * radio marks over the list's four rows. It then picks row 2 and saves with the top bar's right
 * text. Afterwards the server's user info, lowerLimitLive, bp_standard and UserHelper.bpUnit must
 * all read 2. The After step stops the server and restores bpUnit through saveBpStandard.
 */
package com.health.yanhe.bloodpressure.activity

import android.view.View
import android.widget.RadioButton
import app.helper.HealthViewModel2
import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The blood-pressure standard choice (/Health/standard_select): the account's standard is marked; another one picked and saved goes to the account and to the screens that show it. */
@RunWith(RobolectricTestRunner::class)
class BpSelectStandardActivityTest {
    private val support = VipTestSupport()
    private val standard = HealthViewModel2.getInstance().bp_standard
    private val before = UserHelper.bpUnit

    @After
    fun tearDown() {
        support.stop()
        UserHelper.saveBpStandard(before)
    }

    @Test
    fun thePickedStandardIsSavedToTheAccount() {
        val token = support.signIn("standard@example.org")
        standard.value = 1
        val activity = support.open<BpSelectStandardActivity>("/Health/standard_select") {
            // Opens once row 3 has a view holder, so all four rows exist when marks() reads them.
            it.viewBinding.rvStandard.findViewHolderForAdapterPosition(3) != null
        }
        fun marks() = (0..3).map {
            activity.viewBinding.rvStandard.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<RadioButton>(R.id.rb_standard_select).isChecked
        }
        // Standard 1 marks the row at index 1, and the later pick of index 2 saves 2: the list
        // position matches the stored value.
        assertEquals(listOf(false, true, false, false), marks())

        activity.viewBinding.rvStandard.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // settle lets the click's change reach the radio buttons before they are read.
        support.settle()
        assertEquals(listOf(false, false, true, false), marks())
        activity.viewBinding.topbar.findViewById<View>(R.id.topbar_right_text_id).performClick()
        support.waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The saved standard is read back from the server as the user's bpType.
        assertEquals(2, support.post("yhe/user/info", "{}", token).getAsJsonObject("data").getAsJsonObject("user").get("bpType").asInt)
        // The standard page and the blood-pressure screens read the saved one at once.
        assertEquals(2, HealthViewModel2.getInstance().lowerLimitLive.value)
        assertEquals(2, standard.value)
        assertEquals(2, UserHelper.bpUnit)
    }
}
