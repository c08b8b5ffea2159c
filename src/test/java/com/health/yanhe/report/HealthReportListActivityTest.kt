/*
 * Signs a user in on the test server, has the server generate one report, and opens the report
 * list by its route once the recycler view shows any text. It then checks that one text ends with
 * today's date followed by the FA0803 string, and that the list holds exactly two texts in all.
 */
package com.health.yanhe.report

import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import java.text.SimpleDateFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Report history (/report/report_list): the reports the server made for the signed-in user, one row each. */
@RunWith(RobolectricTestRunner::class)
class HealthReportListActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun generatedReportIsListedWithItsPeriod() {
        val token = support.signIn("r@b.c")
        support.post("yhe/health/generate/report", "{}", token)
        val activity: HealthReportListActivity = support.open("/report/report_list") {
            Host.texts(it.findViewById(com.health.yanhe.doctornew.R.id.recycler_view)).isNotEmpty()
        }
        val texts = Host.texts(activity.findViewById(com.health.yanhe.doctornew.R.id.recycler_view))
        // The "yyyy/MM/dd" pattern, in the default time zone, gives the date that the row's text
        // must end with.
        val today = SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis())
        assertTrue(texts.toString(), texts.any { it.endsWith(today + activity.getString(com.health.yanhe.doctornew.R.string.FA0803)) })
        assertEquals(2, texts.size)
    }
}
