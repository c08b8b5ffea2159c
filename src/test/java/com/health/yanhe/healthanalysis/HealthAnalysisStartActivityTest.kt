/*
 * Runs the assessment flow of one activity whose navigator swaps fragments: start, then questions,
 * then result. member sets up a signed-in profile and a stored blood-pressure reading that the
 * start page shows. answer and submit drive the question fragment. The result is then checked on
 * screen and in the server's records, and in the second test an unanswered question must block the
 * submit with no record stored. list looks up the recycler view again on each call because the
 * current fragment changes.
 */
package com.health.yanhe.healthanalysis

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.DaoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The assessment (/analysis/start): start → questions → result, the answers scored and kept by the
 * server and listed under "My assessment reports"; an unanswered question refuses the submit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class HealthAnalysisStartActivityTest {
    /**
     * VipTestSupport gives sign-in, raw posts to the server, open, waitUntil and the server's
     * records.
     */
    private val t = VipTestSupport()

    @After
    fun stop() = t.stop()

    /** A 40-year-old man whose last reading is 135/85 mmHg, signed in. */
    private fun member(email: String) {
        // Sign-in sets the current user, and later steps read UserHelper.userId from it.
        val token = t.signIn(email)
        // The birth date is 40 years and 3 days ago, so 40 full years have passed on any run day.
        t.post("yhe/user/complete/info", """{"birth":"${java.time.LocalDate.now().minusYears(40).minusDays(3)}","gender":"0","nheight":"172","nweight":"70"}""", token)
        // The profile is fetched back from the server and put into UserHelper, so the app sees the
        // completed info.
        UserHelper.updateUser(Gson().fromJson(t.post("yhe/user/info", "{}", token).getAsJsonObject("data").get("user"), UserBean.User::class.java))
        // Stores 135/85 locally for this user. The time is in seconds, 600 s before now.
        DaoManager.daoSession.bloodPressureDao.insertInTx(
            BloodPressure("W1", "Y006", 0, null, 135, 85, 70, UserHelper.userId.toLong(), 0, 0, System.currentTimeMillis() / 1000 - 600))
    }

    /**
     * Takes the recycler view of whichever fragment is current at the time of the call.
     */
    private fun list(activity: HealthAnalysisStartActivity): RecyclerView =
        activity.navigator.getCurrentFragment()!!.requireView().findViewById(R.id.recycler_view)

    /** Answers each of [titles]' question with yes (row 0) or no. */
    private fun answer(activity: HealthAnalysisStartActivity, titles: List<Int>, yes: Set<Int> = emptySet()) {
        // Each question is awaited by its text before it is answered, because the list may still
        // be updating from the previous click.
        for (title in titles) {
            t.waitUntil { Host.texts(list(activity)).contains(activity.getString(title)) }
            val rows = list(activity).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            // Rows are matched on their tv_title text. A missing row fails with the list's texts
            // and the current fragment, to show where the flow stopped.
            val row = rows.firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text == activity.getString(title) }
                ?: error("no row ${activity.getString(title)} in ${Host.texts(list(activity))} of ${activity.navigator.getCurrentFragment()}")
            // Option 0 is yes and option 1 is no; only titles in yes get option 0.
            row.findViewById<View>(if (title in yes) R.id.cl_option0 else R.id.cl_option1).performClick()
            t.run()
        }
    }

    private fun submit(activity: HealthAnalysisStartActivity) {
        Thread.sleep(700) // the button drops a second tap within 600 ms of real time
        t.run()
        list(activity).findViewById<View>(R.id.btn_commit).performClick()
        // Runs the app for 1000 after the tap so the submit's work can finish before the checks.
        t.run(1000)
    }

    @Test
    fun hypertensionAssessmentRunsToItsResult() {
        member("risk@b.c")
        val home = t.open<HealthAnalysisHomeActivity>("/analysis/home") { it.getViewBinding().recyclerView.childCount >= 5 }
        // Row 0 is the introduction, so row 1 is the first assessment.
        home.getViewBinding().recyclerView.getChildAt(1).performClick() // the hypertension assessment
        t.waitUntil { t.host.current() is HealthAnalysisStartActivity }
        val start = t.host.current() as HealthAnalysisStartActivity
        // The start page shows the reading member stored, which shows it picked up this user's
        // data.
        t.waitUntil { Host.texts(list(start)).contains("Blood pressure: 135/85 mmHg") }
        list(start).findViewById<View>(R.id.btn_start).performClick()
        t.waitUntil { start.navigator.getCurrentFragment() is AnalysisQuestionFragment }
        answer(start, listOf(R.string.report_ask_smoking, R.string.report_ask_drinkers, R.string.report_ask_salinity,
            R.string.report_ask_fhocd, R.string.analysis_q_overweight, R.string.analysis_q_exercise), yes = setOf(R.string.report_ask_smoking))
        submit(start)
        t.waitUntil { start.navigator.getCurrentFragment() is AnalysisReportFragment }
        // age 1 + pressure 4 + smoking 2 = 7 of 22 points: medium risk, 100 - 32 = 68
        t.waitUntil { Host.texts(list(start)).contains("68") }
        assertTrue(Host.texts(list(start)).contains("中危"))
        // single() also requires exactly one questionnaire record for the user.
        val stored = t.server.records(UserHelper.userId.toLong(), "questionnaire").single()
        // The server keeps type 0, the raw score of 7 and the total of 22 from the comment above.
        assertEquals(listOf(0, 7, 22), listOf("type", "rawScore", "scoreTotal").map { stored.get(it).asInt })

        val reports = t.open<HealthReportListActivity>("/analysis/report_list") { Host.texts(it.getViewBinding().recyclerView).contains("中危") }
        assertTrue(Host.texts(reports.getViewBinding().recyclerView).contains(reports.getString(R.string.health_report_bp)))
    }

    @Test
    fun anUnansweredQuestionRefusesTheSubmit() {
        member("stroke@b.c")
        // Goes straight to the route with analysis_type 2 instead of using the home list.
        ARouter.getInstance().build("/analysis/start").withInt("analysis_type", 2).navigation(RuntimeEnvironment.getApplication())
        t.waitUntil { t.host.current() is HealthAnalysisStartActivity }
        val start = t.host.current() as HealthAnalysisStartActivity
        t.waitUntil { Host.texts(list(start)).contains("Blood pressure: 135/85 mmHg") }
        list(start).findViewById<View>(R.id.btn_start).performClick()
        t.waitUntil { start.navigator.getCurrentFragment() is AnalysisQuestionFragment }
        answer(start, listOf(R.string.report_ask_smoking, R.string.report_ask_diabetes)) // seven more left
        submit(start)
        // The refusal shows only as a toast; the question fragment stays current and nothing
        // reaches the server.
        assertEquals(start.getString(R.string.report_ask_unanswered), ShadowToast.getTextOfLatestToast())
        assertTrue(start.navigator.getCurrentFragment() is AnalysisQuestionFragment)
        assertTrue(t.server.records(UserHelper.userId.toLong(), "questionnaire").isEmpty())
    }
}
