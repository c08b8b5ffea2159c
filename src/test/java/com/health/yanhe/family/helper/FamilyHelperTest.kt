/*
 * Checks that FamilyHelper.getWeek fetches one week of a member's records from the server and
 * delivers the parsed object to its callback. A step record is uploaded for the signed-in user,
 * and the user's own id is used as the member. The test waits for the callback, then reads the
 * steps from the list inside "result".
 */
package com.health.yanhe.family.helper

import androidx.fragment.app.FragmentActivity
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.net.api.respond.FamilyHealthStepWeekDataList
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A member's week page reads the member's records of the week from the server, the list inside "result". */
@RunWith(RobolectricTestRunner::class)
class FamilyHelperTest {
    private val support = LoginTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun theWeekPageGetsTheMembersDays() {
        val token = support.signIn("week@example.org")
        // A fixed time in seconds, so the upload and the requested range line up.
        val day = 1_700_000_000L
        support.post("yhe/health/upload", """{"name":"StepForm","value":[{"dayTimestamp":$day,"currentStep":4321}]}""", token)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var week: FamilyHealthStepWeekDataList? = null
        // The range runs from one hour before the record to six days after it, so the record is
        // inside.
        FamilyHelper.getWeek<FamilyHealthStepWeekDataList>(page, UserHelper.getUserId().toLong(), "StepForm", day - 3600, day + 6 * 86400) { data ->
            week = data
        }
        support.waitUntil { week != null }
        assertEquals(listOf(4321), week!!.result!!.list!!.map { it.currentStep })
    }
}
