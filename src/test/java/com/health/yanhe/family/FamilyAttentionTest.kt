/*
 * Exercises the family screen and the screens reached from it against the fake server. The helpers
 * create accounts, sign the app in, open the screen through ARouter, and find the list on a given
 * pager page. Page 0 lists the members the user follows; page 1 lists the users who follow the
 * user. Each test builds the follow links and health records with direct server calls before
 * opening any screen, then checks the UI and confirms the result on the server.
 */
package com.health.yanhe.family

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The family screen (/family/bind): the members the user follows, and those following the user. */
@RunWith(RobolectricTestRunner::class)
class FamilyAttentionTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** Another account on the server: its token and user id. */
    private fun other(email: String): Pair<String, String> {
        t.post("yhe/user/email/code", """{"email":"$email"}""")
        val user = t.post("yhe/user/email/code/valid", """{"email":"$email","code":"${t.server.lastCode(email)}"}""")
            .getAsJsonObject("data")
        return user.get("token").asString to user.get("userId").asString
    }

    /** Signs the app in as me@example.org. */
    private fun signIn(): Pair<String, String> = other("me@example.org").also {
        UserHelper.saveToken(it.first)
        UserHelper.updateUserId(it.second)
    }

    /**
     * Opens the family screen by route, runs the looper and returns whichever activity is current,
     * so any other screen on top makes the cast fail.
     */
    private fun open(): FamilyAttentionActivity {
        ARouter.getInstance().build("/family/bind").navigation(App.instance)
        t.run()
        return t.host.current() as FamilyAttentionActivity
    }

    /**
     * The list view inside the fragment at the given page index; the fragment's view must already
     * exist.
     */
    private fun rows(activity: FamilyAttentionActivity, page: Int): RecyclerView =
        (activity.fragments[page].requireView().findViewById(R.id.rv_content_list))

    @Test
    fun theMembersIFollowShowUnderTheNameIGaveThem() {
        val (me, meId) = signIn()
        val (mom, momId) = other("mom@example.org")
        // A follow with a remark only becomes active once the followed account agrees, as the next
        // call does.
        t.call("yhe/family/follow", mapOf("userId" to momId, "remarks" to "Mother"), me)
        t.call("yhe/family/agree", mapOf("userId" to meId), mom)
        // Seconds, matching the dayTimestamp values uploaded below.
        val now = System.currentTimeMillis() / 1000
        t.post("yhe/health/upload", """{"name":"BloodPressureForm","value":[{"highPressure":126,"lowPressure":81,"dayTimestamp":$now}]}""", mom)
        t.post("yhe/health/upload", """{"name":"StepForm","value":[{"currentStep":4321,"dayTimestamp":$now}]}""", mom)
        // The sleep record is dated nine hours before now, with a duration of 420.
        t.post("yhe/health/upload", """{"name":"SleepForm","value":[{"duration":420,"sleepType":1,"dayTimestamp":${now - 9 * 3600}}]}""", mom)

        val activity = open()
        t.waitUntil { rows(activity, 0).childCount == 1 }

        // The row shows the member's newest blood pressure, steps and sleep.
        val texts = Host.texts(rows(activity, 0))
        // No "--" placeholder means each expected value was filled in; the text list is the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Mother", "126/81", "4321")) && !texts.contains("--"))
    }

    @Test
    fun aFollowerCanBeFollowedBackThenLoseTheirPermission() {
        val (me, meId) = signIn()
        val (dad, dadId) = other("dad@example.org")
        // Here the other account follows the signed-in user, so it appears on page 1, the
        // followers page.
        t.call("yhe/family/follow", mapOf("userId" to meId), dad)
        t.call("yhe/family/agree", mapOf("userId" to dadId), me)

        val activity = open()
        // Switches the pager to the followers page so its list is created and filled.
        activity.kcalVp.currentItem = 1
        t.waitUntil { rows(activity, 1).childCount == 1 }
        val row = rows(activity, 1).getChildAt(0)
        // The follower's email stands as the name, with Remove and Follow buttons.
        assertEquals(listOf("dad@example.org", "Remove", "Follow"), Host.texts(row))

        row.findViewById<View>(R.id.btn_follow).performClick()
        t.waitUntil { Host.texts(rows(activity, 1)).contains("Following") }
        // Following back adds the follower to the user's own list of followed members.
        val mine = t.post("yhe/family/myfollower", "{}", me).getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(dadId, mine[0].asJsonObject.get("userId").asString)

        rows(activity, 1).getChildAt(0).findViewById<View>(R.id.btn_cancle_follow).performClick()
        // Removing asks for confirmation, and the positive button of the dialog confirms it.
        Host.dialog()!!.findViewById<View>(R.id.btn_pos).performClick()
        t.waitUntil { rows(activity, 1).visibility == View.GONE }
        // After the removal the followers list on the server is empty and the page's list is
        // hidden.
        assertEquals(0, t.post("yhe/family/followmes", "{}", me).getAsJsonArray("data").size())
    }

    @Test
    fun aFoundUserIsAskedToBeFollowedUnderTheChosenName() {
        val (me, _) = signIn()
        val (gran, granId) = other("gran@example.org")
        // Opens the search screen directly with the remark it should send.
        ARouter.getInstance().build("/family/search").withString("remark", "Grandma").navigation(App.instance)
        t.run()
        val search = t.host.current() as FamilySearchActivity

        search.etSearch.setText("gran@example.org")
        search.tvSearch.performClick()
        t.waitUntil { search.rvContent.childCount == 1 }
        val row = search.rvContent.getChildAt(0)
        assertEquals(listOf("gran@example.org", "Follow"), Host.texts(row))

        row.findViewById<View>(R.id.btn_cancle_follow).performClick()
        // The button text changes to Requested once the request succeeds.
        t.waitUntil { Host.texts(row).contains("Requested") }
        val asked = t.post("yhe/message/list", "{}", gran).getAsJsonArray("data")[0].asJsonObject
        // The follow request reaches the other account as a message of type "100".
        assertEquals("100", asked.get("msgType").asString)
        val link = t.post("yhe/family/myfollower", "{}", me).getAsJsonObject("data").getAsJsonArray("list")[0]
        assertEquals(granId, link.asJsonObject.get("userId").asString)
        // The stored link carries the remark passed to the search screen.
        assertEquals("Grandma", link.asJsonObject.get("remarks").asString)
    }

    @Test
    fun aFollowRequestShowsAsUnreadAndIsAgreedInTheMessages() {
        val (me, meId) = signIn()
        val (son, _) = other("son@example.org")
        // The request is left unanswered, so it shows as unread on the family screen's title.
        t.call("yhe/family/follow", mapOf("userId" to meId), son)
        val family = open()
        t.waitUntil { family.ivTitleRed.visibility == View.VISIBLE }

        family.ivKcalMore.performClick()
        t.waitUntil { t.host.current() is MessageActivity }
        val messages = t.host.current() as MessageActivity
        t.waitUntil { messages.rvRecordList.childCount == 1 }
        val row = messages.rvRecordList.getChildAt(0)
        // The row's second text is left out of the comparison, and the rest must match in order.
        assertEquals(listOf("son@example.org", "asks to see your health data", "Refuse", "Agree"), Host.texts(row).filterIndexed { i, _ -> i != 1 })

        row.findViewById<View>(R.id.btn_agree).performClick()
        t.waitUntil { Host.texts(messages.rvRecordList).contains("Agreed") }
        // Agreeing adds the requester to the user's followers on the server.
        val followers = t.post("yhe/family/followmes", "{}", me).getAsJsonArray("data")
        assertEquals("son@example.org", followers[0].asJsonObject.get("email").asString)
    }

    @Test
    fun aFollowedMemberOpensOnTheirHealthData() {
        val (me, meId) = signIn()
        val (mom, momId) = other("mom@example.org")
        t.call("yhe/family/follow", mapOf("userId" to momId, "remarks" to "Mother"), me)
        t.call("yhe/family/agree", mapOf("userId" to meId), mom)
        val now = System.currentTimeMillis() / 1000
        t.post("yhe/health/upload", """{"name":"BloodPressureForm","value":[{"highPressure":128,"lowPressure":82,"dayTimestamp":$now}]}""", mom)

        val activity = open()
        t.waitUntil { rows(activity, 0).childCount == 1 }
        // Tapping the member's row opens their health page.
        rows(activity, 0).getChildAt(0).performClick()
        t.waitUntil { t.host.current() is FamilyHealthActivity }
        val health = t.host.current() as FamilyHealthActivity
        val page = health.fragments[0].requireView()
        t.waitUntil { Host.texts(page).contains("128/82 mmHg") }

        // The health page is titled with the remark given to the member, not with their email.
        assertEquals("Mother", health.binding.tvName.text.toString())
        assertTrue(Host.texts(page).contains("128/82 mmHg"))
    }
}
