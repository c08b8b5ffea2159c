/*
 * Posts one questionnaire record to the server through VipTestSupport and opens the report list
 * route. It clicks the row carrying '中危' and expects the detail activity to show that label with
 * the report advice text. A tall screen qualifier is set so all the rows lay out.
 */
package com.health.yanhe.healthanalysis

import android.view.View
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** A row of "My assessment reports" opens that report's result page (/analysis/report_detail). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class AnalysisReportDetailActivityTest {
    private val t = VipTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun reportRowOpensItsResult() {
        val token = t.signIn("d@b.c")
        // The record is posted straight to the server so the list has a row to open.
        t.post("yhe/questionnaire/record/add", """{"type":0,"rawScore":8,"score":81,"scoreTotal":100,"createTime":"2026-12-01 10:00"}""", token)
        // open navigates and waits until the list shows the label; rows are then matched by that
        // text, not by position.
        val list = t.open<HealthReportListActivity>("/analysis/report_list") { Host.texts(it.getViewBinding().recyclerView).contains("中危") }
        val rv = list.getViewBinding().recyclerView
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { Host.texts(it).contains("中危") }.performClick()
        // Runs the app 100 ms so the click's navigation starts before the wait for the new
        // activity.
        t.host.run(Duration.ofMillis(100))
        t.waitUntil { t.host.current() is AnalysisReportDetailActivity }
        val detail = t.host.current() as AnalysisReportDetailActivity
        val page = detail.window.decorView as View
        // The page's texts come in later than the activity, so the check waits for them.
        t.waitUntil { Host.texts(page).contains("中危") }
        assertTrue(Host.texts(page).toString(), Host.texts(page).containsAll(listOf("中危", detail.getString(com.health.yanhe.doctornew.R.string.analysis_report_advice))))
    }
}
