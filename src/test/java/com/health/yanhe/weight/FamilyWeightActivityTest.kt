/*
 * Registers two accounts, has the first follow the second and the second accept, and saves two
 * weighings for the followed account. It then opens the family weight screen by route with the
 * followed member and a height of 160. After waiting for the newest weight, it checks the weight,
 * the length of the time text, the BMI and the title carrying the remark.
 */
package com.health.yanhe.weight

import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A followed member's weight (/weight/family): the member's newest weighing from the server, its BMI from the height given. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class FamilyWeightActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun showsTheMembersNewestWeighingAndBmi() {
        val (me, meId) = t.register("me@example.org")
        UserHelper.saveToken(me)
        // The first account is made the local user, so the follow and the screen act for it.
        UserHelper.updateUserId(meId.toString())
        val (mom, momId) = t.register("mom@example.org")
        t.call("yhe/family/follow", mapOf("userId" to momId.toString(), "remarks" to "Mother"), me)
        t.call("yhe/family/agree", mapOf("userId" to meId.toString()), mom)
        t.post("yhe/user/complete/info", """{"nweight":"64","weightTs":1700000000}""", mom)
        // This timestamp is 600000 seconds after the first, which makes 62.5 the newest weighing
        // rather than 64.
        t.post("yhe/user/complete/info", """{"nweight":"62.5","weightTs":1700600000}""", mom)

        ARouter.getInstance().build("/weight/family").withParcelable("userId", FollowUserInfok(momId, null, "Mother"))
            .withFloat("height", 160f).navigation(App.instance)
        t.run()
        val screen = t.host.current() as FamilyWeightActivity
        t.waitUntil { screen.viewBinding.tvWeight.text.toString() == "62.5" }
        val b = screen.viewBinding
        assertEquals("62.5", b.tvWeight.text.toString())
        // Only the length of the time text is compared, against a sample in year/month/day
        // hour:minute form, so the check holds in any time zone.
        assertEquals("2023/11/21 21:06".length, b.tvTime.text.length)
        // 62.5 / (1.60 × 1.60) = 62.5 / 2.56 ≈ 24.41, shown to one decimal as 24.4.
        assertEquals("BMI 24.4", b.tvBmiValue.text.toString())
        assertEquals(screen.getString(com.health.yanhe.doctornew.R.string.weight) + "(Mother)", b.topBar.titleView!!.text.toString())
    }
}
