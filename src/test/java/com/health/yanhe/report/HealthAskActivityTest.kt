package com.health.yanhe.report

import android.view.View
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With data but no blood-pressure reading of the last 7 days, the report start's button opens the questionnaire start (/report/ask_start). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HealthAskActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun reportStartWithoutBpOpensTheQuestionnaireStart() {
        val token = support.signIn("ask@b.c")
        val code = support.post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        support.post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        support.post("yhe/user/complete/info", """{"birth":"1980-05-01","nheight":"172","nweight":"70"}""", token)
        support.post("yhe/health/upload", """{"name":"HeartRateForm","value":[{"heartRate":70,"dayTimestamp":${System.currentTimeMillis() / 1000 - 600}}]}""", token)
        // the profile the app has loaded: a member with birthday, height and weight
        val user = Gson().fromJson(support.post("yhe/user/info", "{}", token).getAsJsonObject("data").get("user"), UserBean.User::class.java)
        val start = support.open<HealthReportStartActivity>("/report/report_start") { true }
        UserHelper.updateUser(user)
        support.waitUntil { App.instance.userLive.value?.currentVipView?.hasVip == true }
        start.findViewById<View>(R.id.cl_bottom_btn).performClick()
        support.waitUntil { support.host.current() is HealthAskActivity }
        val ask = support.host.current() as HealthAskActivity
        support.waitUntil { Host.texts(ask.viewBinding.recyclerView).contains(ask.getString(R.string.FA0764)) }
        assertTrue(Host.texts(ask.viewBinding.recyclerView).contains(ask.getString(R.string.report_ask_go)))
    }
}
