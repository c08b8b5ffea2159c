package com.health.yanhe.step

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A followed member's steps of a day, read from the server: a counter reset still adds its steps. */
@RunWith(RobolectricTestRunner::class)
class FamilyStepDayFragTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun aMembersDayShowsTheStepsOfEachCounterRun() {
        val me = t.signIn("me@example.org")
        // Registration goes in two steps: request a code for the address, then validate it with
        // the code the fake server last sent there.
        t.post("yhe/user/email/code", """{"email":"mom@example.org"}""")
        val mom = t.post("yhe/user/email/code/valid", """{"email":"mom@example.org","code":"${t.server.lastCode("mom@example.org")}"}""")
            .getAsJsonObject("data")
        val momToken = mom.get("token").asString
        val momId = mom.get("userId").asString
        t.call("yhe/family/follow", mapOf("userId" to momId), me)
        t.call("yhe/family/agree", mapOf("userId" to com.health.yanhe.user.UserHelper.userId.toString()), momToken)
        // Yesterday at local midnight; the hours below are added to it.
        val day = DateTime().minusDays(1).withTimeAtStartOfDay()
        // Readings of 100 at 08:00, 250 at 09:00 and 40 at 10:00, each with a timestamp in epoch
        // seconds.
        val steps = listOf(8 to 100, 9 to 250, 10 to 40).joinToString(",") { (hour, count) ->
            """{"currentStep":$count,"dayTimestamp":${day.plusHours(hour).millis / 1000}}"""
        }
        t.post("yhe/health/upload", """{"name":"StepForm","value":[$steps]}""", momToken)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FamilyStepDayFrag().apply {
            arguments = Bundle().apply {
                putBoolean("server", true)
                putLong("userId", momId.toLong())
                // The day is passed in seconds, the same unit as the uploaded timestamps.
                putLong("step", day.millis / 1000)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Sets the hint a pager sets when the page is shown.
        page.userVisibleHint = true

        // 100, then +150, then a reset to 40: 290 in all; the last hour with steps (10:00) is labelled.
        t.waitUntil { "290" in Host.texts(page.requireView()) }
        val texts = Host.texts(page.requireView())
        assertTrue(texts.toString(), "290" in texts && "10:00-11:00" in texts && "40" in texts)
    }
}
