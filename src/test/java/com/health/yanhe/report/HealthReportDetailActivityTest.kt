package com.health.yanhe.report

import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A row of the report start screen opens the report detail (/report/detail): it lists the report's rows, and its PDF button exports it. */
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
        // the rows: the head, the period's figures (the averages of the two readings) and the trend
        support.waitUntil { Host.texts(detail.binding.reportList).containsAll(listOf(detail.getString(R.string.FA0658), "134/86")) }
        // the PDF button writes the report to the media store and hands it on; no app here views PDFs
        detail.findViewById<View>(R.id.topbar_right_text_id).performClick()
        support.waitUntil { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.FA0850) }
        val insert = shadowOf(detail.contentResolver).insertStatements.last()
        assertTrue(insert.contentValues.getAsString(MediaStore.Files.FileColumns.DISPLAY_NAME).endsWith(".pdf"))
    }
}
