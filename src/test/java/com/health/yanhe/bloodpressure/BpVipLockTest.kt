/*
 * Checks that the blood-pressure day page and history depend on the saved VIP info. Without it,
 * the day page shows the vip_limit_message text and the history shows its clVipLimit overlay.
 * After saveVipInfo with a member record, neither appears. shown opens both screens in turn from
 * the application and returns what each displayed. The After step closes up to two leftover
 * screens, clears the VIP info and resets the token.
 */
package com.health.yanhe.bloodpressure

import android.content.Intent
import android.view.View
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.activity.BpHistoryActivity
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.CurrentVipView
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** The blood-pressure pages lock under the VIP limit for a non-member and show whole for a member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class BpVipLockTest {
    private val host = Host()

    @After
    fun signedOut() {
        repeat(2) { host.current()?.finish(); host.run(Duration.ofMillis(20)) }
        UserHelper.saveVipInfo(null)
        UserHelper.refreshToken(App.context)
    }

    /** The day page's texts and the history's overlay, as the account is a member or not. */
    private fun shown(): Pair<List<String>, Int> {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context.
        App.instance.startActivity(Intent(App.instance, BPActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s of real time for the Today label, reading the page again each round
        // because its view may not exist yet.
        while (texts.none { it == "Today" } && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            host.run(Duration.ofMillis(20))
            texts = (host.current() as? BPActivity)?.fragments?.get(0)?.view?.let { Host.texts(it) } ?: emptyList()
        }
        // The day screen is finished before the history starts, so host.current() then returns the
        // history.
        host.current()!!.finish()
        App.instance.startActivity(Intent(App.instance, BpHistoryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // 200 ms of looper time lets the history be created; it is read once, without polling.
        host.run(Duration.ofMillis(200))
        val history = host.current() as BpHistoryActivity
        val overlay = history.getViewBinding().clVipLimit.visibility
        history.finish()
        host.run(Duration.ofMillis(20))
        return texts to overlay
    }

    @Test
    fun aNonMemberSeesTheLockAndAMemberTheWholePages() {
        // A token and user id make the account signed in; no VIP info is saved yet, so the first
        // pass sees the lock.
        UserHelper.saveToken("t")
        UserHelper.updateUserId("7")
        val limit = App.instance.getString(com.health.yanhe.doctornew.R.string.vip_limit_message)
        val (locked, lockedOverlay) = shown()
        assertTrue(locked.toString(), locked.contains(limit))
        assertEquals(View.VISIBLE, lockedOverlay)

        // Saving a VIP record with id 1 makes the account a member for the second pass.
        UserHelper.saveVipInfo(CurrentVipView(id = 1))
        val (whole, wholeOverlay) = shown()
        assertTrue(whole.toString(), whole.contains("Today") && !whole.contains(limit))
        assertEquals(View.GONE, wholeOverlay)
    }
}
