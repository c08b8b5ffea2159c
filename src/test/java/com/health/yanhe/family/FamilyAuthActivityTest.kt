/*
 * Checks the follow-request page: it opens with a member's data and, on Agree, grants the request
 * on the server. Two accounts are registered and the requester follows the signed-in user first.
 * The page opens through ARouter with the requester's info and auth type 0. The test waits until
 * the button is disabled, then checks its text and the server's followers list.
 */
package com.health.yanhe.family

import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member's follow request (/family/auth): Agree grants it on the server and shows it answered. */
@RunWith(RobolectricTestRunner::class)
class FamilyAuthActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun agreeGrantsTheMembersRequest() {
        // register returns the token and a numeric user id, which is turned into a string for
        // UserHelper and the request bodies.
        val (me, meId) = t.register("me@example.org")
        UserHelper.saveToken(me)
        UserHelper.updateUserId(meId.toString())
        val (mom, momId) = t.register("mom@example.org")
        // The request must exist on the server before Agree can grant it.
        t.call("yhe/family/follow", mapOf("userId" to meId.toString()), mom)

        ARouter.getInstance().build("/family/auth").withParcelable("userInfo", FollowUserInfok(momId, null, "Mom"))
            .withInt("key_auth_type", 0).navigation(App.instance)
        t.run()
        val page = t.host.current()!!.window.decorView
        val agree = page.findViewById<Button>(R.id.btn_agree)
        assertEquals("Mom", page.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        assertEquals("Agree", agree.text.toString())
        agree.performClick()
        // The button is disabled once the answer succeeds, which marks the call as finished.
        t.waitUntil { !agree.isEnabled }

        assertFalse(agree.isEnabled)
        assertEquals("Agreed", agree.text.toString())
        // The requester now appears in the signed-in user's followers list on the server.
        assertEquals(momId, t.post("yhe/family/followmes", "{}", me).getAsJsonArray("data")[0].asJsonObject.get("userId").asLong)
    }
}
