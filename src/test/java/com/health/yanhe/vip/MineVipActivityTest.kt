package com.health.yanhe.vip

import com.google.gson.Gson
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My membership (/vip/right, the mine tab's VIP card): the member card and how much of each right is used. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MineVipActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun goldMemberSeesCardAndRights() {
        val token = support.signIn("m@b.c")
        val code = support.post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        support.post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        // the profile the mine tab has loaded before its VIP card is tapped
        val user = Gson().fromJson(support.post("yhe/user/info", "{}", token).getAsJsonObject("data").get("user"), UserBean.User::class.java)
        UserHelper.updateUser(user)
        support.run()
        val activity: MineVipActivity = support.open("/vip/right") {
            Host.texts(it.viewBinding.recyclerView).contains("已享受0次，共6次")
        }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.containsAll(listOf("m@b.c", user.currentVipView.maxExpires, "图文咨询", "电话咨询", "视频咨询")))
        assertTrue(texts.toString(), texts.contains("已享受0次，共6次"))
        assertEquals("我的会员", activity.viewBinding.topBar.titleView!!.text.toString())
        // leave the screen, so it no longer follows the shared user in later tests
        activity.finish()
        support.host.run(java.time.Duration.ofMillis(100))
    }
}
