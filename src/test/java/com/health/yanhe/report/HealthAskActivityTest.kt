/*
 * Runs the health-report questionnaire against the test server through VipTestSupport. The first
 * test signs in a member and uploads only a heart-rate record. It loads the profile into
 * UserHelper and waits for the app's live user to show VIP, then goes from the report start
 * through HealthAskActivity to the questions. An empty commit must toast and stay on the screen.
 * Each question is then answered by its title, and after a second commit the report detail opens,
 * with the server's stored report checked against the submitted answers. The second test generates
 * a report from a blood-pressure reading and opens the questionnaire from that report's head row.
 */
package com.health.yanhe.report

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * With data but no blood-pressure reading of the last 7 days, the report start's button opens the
 * questionnaire start (/report/ask_start); its questions (/report/ask_detail) refuse to send while
 * one is unanswered, then send the answers and open the generated report with its risk factors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class HealthAskActivityTest {
    /**
     * One support object per test, stopped in teardown, which also stops its server.
     */
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun reportStartWithoutBpRunsTheQuestionnaire() {
        val token = support.signInMember("ask@b.c")
        // A heart-rate record from ten minutes ago (timestamps are in seconds): data exists, but
        // no blood-pressure reading.
        support.post("yhe/health/upload", """{"name":"HeartRateForm","value":[{"heartRate":70,"dayTimestamp":${System.currentTimeMillis() / 1000 - 600}}]}""", token)
        // the profile the app has loaded: a member with birthday, height and weight
        val user = Gson().fromJson(support.post("yhe/user/info", "{}", token).getAsJsonObject("data").get("user"), UserBean.User::class.java)
        // The condition is always true, so this returns as soon as the start screen is current.
        val start = support.open<HealthReportStartActivity>("/report/report_start") { true }
        UserHelper.updateUser(user)
        // The bottom button is pressed only after the app's live user shows hasVip, so the click
        // sees the member profile.
        support.waitUntil { App.instance.userLive.value?.currentVipView?.hasVip == true }
        start.findViewById<View>(R.id.cl_bottom_btn).performClick()
        support.waitUntil { support.host.current() is HealthAskActivity }
        val ask = support.host.current() as HealthAskActivity
        // The start button is pressed only after the intro text has loaded.
        support.waitUntil { Host.texts(ask.viewBinding.recyclerView).contains(ask.getString(R.string.FA0764)) }
        ask.findViewById<View>(R.id.btn_start).performClick()
        support.waitUntil { support.host.current() is HealthAskDetailActivity }
        val detail = support.host.current() as HealthAskDetailActivity
        val list = detail.binding.recyclerView
        // The answer loop looks up each row among the list's current children, so the rows must be
        // present first.
        support.waitUntil { Host.texts(list).contains(detail.getString(R.string.report_ask_fhocd)) }
        // Runs the looper, taps send, then lets the result settle; the test uses this sequence for
        // both sends.
        val commit = { support.run(); list.findViewById<View>(R.id.btn_report).performClick(); support.run(1000) }
        commit()
        // The first send, with nothing answered, must raise the unanswered toast.
        assertEquals(detail.getString(R.string.report_ask_unanswered), ShadowToast.getTextOfLatestToast())
        // The refused send leaves the questions screen open.
        assertTrue(support.host.current() === detail)
        // yes to smoking, no to the other choices; the typed answers: lipids in range, waistline 95 cm
        val titles = listOf(R.string.report_ask_smoking, R.string.report_ask_diabetes, R.string.report_ask_tc, R.string.report_ask_hdlc,
            R.string.report_ask_ldlc, R.string.report_ask_waistline, R.string.report_ask_salinity, R.string.report_ask_drinkers, R.string.report_ask_fhocd)
        for (title in titles) {
            // first throws if a title's row is not among the laid-out children; the tall qualifier
            // keeps every row on screen.
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title)?.text == detail.getString(title) }
            // A question with an EditText in option 0 takes typed input; every other question is a
            // choice row.
            val field = row.findViewById<View>(R.id.tv_option0) as? EditText
            if (field != null) {
                row.findViewById<View>(R.id.cl_option0).performClick()
                // 95 goes into the waistline field and 1.2 into every other typed field.
                field.setText(if (title == R.string.report_ask_waistline) "95" else "1.2")
                support.run()
                row.findViewById<View>(R.id.cl_option0).performClick()
            } else {
                // Smoking gets option 0, and every other choice question gets option 1.
                row.findViewById<View>(if (title == R.string.report_ask_smoking) R.id.cl_option0 else R.id.cl_option1).performClick()
            }
            support.run()
        }
        Thread.sleep(700) // the button drops a second tap within 600 ms of real time
        commit()
        support.waitUntil { support.host.current() is HealthReportDetailActivity }
        val report = support.host.current() as HealthReportDetailActivity
        support.waitUntil { Host.texts(report.binding.reportList).contains(report.getString(R.string.FA0753)) }
        // The newest "report" record the server stored for this user.
        val stored = support.server.records(UserHelper.userId.toLong(), "report").last()
        // The report's uraId must equal the id of the newest "snaq" record, tying the report to
        // the submitted answers.
        assertEquals(support.server.records(UserHelper.userId.toLong(), "snaq").last().get("id").asString, stored.get("uraId").asString)
        // smoking and a waistline over 90 cm are the risk factors; the lipids are in range
        assertEquals(listOf(1, 0, 1), listOf("factorSmoking", "factorBf", "factorFat").map { stored.get(it).asInt })
        // The questions screen finishes once the report opens.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aReportWithoutAnswersOpensTheQuestionnaireFromItsHead() {
        val token = support.signIn("head@b.c")
        val now = System.currentTimeMillis() / 1000
        // One reading 150/95 from an hour ago; the report is generated on the server without any
        // questionnaire answers.
        support.post("yhe/health/upload", """{"name":"BloodPressureForm","value":[{"highPressure":150,"lowPressure":95,"pulse":72,"dayTimestamp":${now - 3600}}]}""", token)
        val reportId = support.post("yhe/health/generate/report", "{}", token).getAsJsonObject("data").get("reportId").asString
        // The detail screen is opened by its route with the reportId extra.
        ARouter.getInstance().build("/report/detail").withString("reportId", reportId).navigation(RuntimeEnvironment.getApplication())
        support.waitUntil { support.host.current() is HealthReportDetailActivity }
        val detail = support.host.current() as HealthReportDetailActivity
        support.waitUntil { Host.texts(detail.binding.reportList).contains(detail.getString(R.string.FA0658)) }
        // The first child is the head row, which must lead to the questionnaire.
        detail.binding.reportList.getChildAt(0).performClick()
        support.waitUntil { support.host.current() is HealthAskActivity }
        assertTrue(support.host.current() is HealthAskActivity)
    }
}
