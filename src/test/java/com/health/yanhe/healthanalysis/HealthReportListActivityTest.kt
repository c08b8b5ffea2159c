/*
 * Posts one questionnaire record to the server, opens the assessment home and clicks its bottom
 * button. It expects the report list to show the count line, the blood-pressure report title, the
 * '中危' label and the record's time line.
 */
package com.health.yanhe.healthanalysis

import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** The assessment home's bottom button opens the report list (/analysis/report_list) with the account's reports from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HealthReportListActivityTest {
    private val t = VipTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun bottomButtonListsTheSavedReports() {
        val token = t.signIn("r@b.c")
        // The record is written to the server before any screen opens, so the list's first load
        // already includes it.
        t.post("yhe/questionnaire/record/add", """{"type":0,"rawScore":8,"score":8,"scoreTotal":100,"createTime":"2026-12-01 10:00"}""", token)
        // The home is ready only once its five rows are laid out; the click comes after that.
        val home = t.open<HealthAnalysisHomeActivity>("/analysis/home") { it.getViewBinding().recyclerView.childCount >= 5 }
        home.getViewBinding().clBottomBtn.performClick()
        t.host.run(Duration.ofMillis(100))
        t.waitUntil { t.host.current() is HealthReportListActivity } // the route is taken on ARouter's pool
        val list = t.host.current() as HealthReportListActivity
        t.waitUntil { Host.texts(list.getViewBinding().recyclerView).contains("中危") }
        val texts = Host.texts(list.getViewBinding().recyclerView)
        // containsAll checks presence only, not order; the full texts are in the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("已有 1 项评估报告", list.getString(R.string.health_report_bp), "中危", "测量完成时间：2026-12-01 10:00")))
    }
}
