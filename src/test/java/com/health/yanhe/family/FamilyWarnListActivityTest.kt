/*
 * Checks the warning-history screen's tabs, the page it opens on and the unread marks. Two members
 * are passed in by route, and the user id picks the page the screen opens on. The test reads the
 * indicator's tab views, checks their labels and red marks, then taps a member's tab and checks
 * that the page changes and its mark clears.
 */
package com.health.yanhe.family

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The warning history (/family/warn_history): an "all" tab and one a member, opened on the given member, unread marks cleared by a tap. */
@RunWith(RobolectricTestRunner::class)
class FamilyWarnListActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun opensOnTheGivenMemberAndATapClearsTheUnreadMark() {
        UserHelper.saveToken(t.signIn("me@example.org"))
        // The first member has a name and two unread warnings; the second has a blank name and
        // none.
        val members = arrayListOf(FollowUserInfok(21, null, "Mother", unreadCount = 2), FollowUserInfok(22, null, "", unreadCount = 0))
        ARouter.getInstance().build("/family/warn_history").withParcelableArrayList("userInfoList", members)
            .withLong("userId", 22).navigation(App.instance)
        t.run()
        val screen = t.host.current() as FamilyWarnListActivity
        // The indicator's navigator view holds the tab views inside its first child.
        val tabs = (screen.viewBinding.indicator.navigator as ViewGroup).getChildAt(0) as ViewGroup
        // A member with a blank name is labelled "User" plus the member's id.
        assertEquals(listOf("All records", "Mother", "User 22"), Host.texts(tabs))
        assertEquals(2, screen.viewBinding.viewPager.currentItem)
        fun tip(i: Int) = tabs.getChildAt(i).findViewById<View>(R.id.iv_red_tip)
        // The marks on All and Mother are visible, and the mark on the member with zero unread is
        // hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), (0..2).map { tip(it).visibility })
        assertTrue(screen.notifyOnDestroy)

        tabs.getChildAt(1).performClick()
        // Runs the looper so the tab click's page change and mark update take effect.
        t.run()
        assertEquals(1, screen.viewBinding.viewPager.currentItem)
        assertEquals(View.GONE, tip(1).visibility)
    }
}
