/*
 * Opens BPActivityFamily for a followed member and checks its title, hidden bottom bar, page
 * titles and calendar marks. Two accounts are registered on the test server. The first follows the
 * second under the remark Mother and the second agrees. One reading is then uploaded for the
 * member. The intent carries the member as a FollowUserInfok, with the server extra set.
 */
package com.health.yanhe.bloodpressure

import android.content.Intent
import android.view.View
import com.health.yanhe.App
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A followed member's blood pressure: the member's name in the title, no guide / goal bar, the member's reading days marked from the server. */
@RunWith(RobolectricTestRunner::class)
class BPActivityFamilyTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun marksTheMembersReadingDays() {
        val (me, meId) = t.register("me@example.org")
        UserHelper.saveToken(me)
        UserHelper.updateUserId(meId.toString())
        val (mom, momId) = t.register("mom@example.org")
        t.call("yhe/family/follow", mapOf("userId" to momId.toString(), "remarks" to "Mother"), me)
        t.call("yhe/family/agree", mapOf("userId" to meId.toString()), mom)
        // The first of this month at 09:00 keeps the reading inside the month the calendar loads.
        val day = DateTime().withDayOfMonth(1).withTimeAtStartOfDay().plusHours(9)
        t.post("yhe/health/upload", """{"name":"BloodPressureForm","value":[{"highPressure":126,"lowPressure":81,"dayTimestamp":${day.millis / 1000}}]}""", mom)

        // The remark given at follow time, Mother, is passed in the FollowUserInfok and shows in
        // the title.
        val intent = Intent(App.instance, BPActivityFamily::class.java).putExtra("server", "1")
            .putExtra("userId", FollowUserInfok(momId, null, "Mother"))
        val screen = Robolectric.buildActivity(BPActivityFamily::class.java, intent).setup().get()
        assertEquals("Blood pressure(Mother)", screen.binding.topBar.titleView!!.text.toString())
        assertEquals(View.GONE, screen.binding.content.bottomNavigationBar.visibility)
        assertEquals(listOf("Day", "Week", "Month"), screen.titles)

        // initCalendarMonth is called directly; schemeDates fills from the server asynchronously,
        // so the test waits for the key to appear.
        screen.initCalendarMonth()
        val mark = screen.createCalendar(day.year, day.monthOfYear, 1).toString()
        t.waitUntil { screen.schemeDates.containsKey(mark) }
        // Only the one uploaded day may be marked, so the key set must equal it exactly.
        assertTrue(screen.schemeDates.keys.toString(), screen.schemeDates.keys == setOf(mark))
    }
}
