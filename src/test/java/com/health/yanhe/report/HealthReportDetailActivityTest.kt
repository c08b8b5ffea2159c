package com.health.yanhe.report

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A row of the report start screen opens the report detail (/report/detail), which loads that report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HealthReportDetailActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun reportRowOpensTheDetail() {
        val token = support.signIn("detail@b.c")
        val now = System.currentTimeMillis() / 1000
        support.post("yhe/health/upload", """{"name":"BloodPressureForm","value":[{"highPressure":150,"lowPressure":95,"pulse":72,"dayTimestamp":${now - 3600}},{"highPressure":118,"lowPressure":76,"pulse":66,"dayTimestamp":${now - 7200}}]}""", token)
        support.post("yhe/health/generate/report", "{}", token)
        val start = support.open<HealthReportStartActivity>("/report/report_start") { Host.texts(it.findViewById(R.id.recycler_view)).any { t -> t.contains(" - ") || t.contains("-") } }
        val list = start.findViewById<RecyclerView>(R.id.recycler_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { Host.texts(it).any { t -> t.contains("-") } }
        row.performClick()
        support.waitUntil { support.host.current() is HealthReportDetailActivity }
        val detail = support.host.current() as HealthReportDetailActivity
        support.waitUntil { support.call("yhe/health/report/unread", emptyMap(), token).get("data").asJsonObject.get("count").asInt == 0 }
        assertEquals(detail.getString(R.string.FA0649), detail.binding.topBar.titleView!!.text.toString())
    }
}
