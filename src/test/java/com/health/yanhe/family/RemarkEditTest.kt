/*
 * Checks that a renamed remark is saved on the server and returned as the activity's result. Two
 * accounts are created, and the signed-in user follows the other with the remark "Mother", which
 * is then agreed. The edit screen opens by route with the current remark and the member's id. The
 * test replaces the text, saves, and checks both the result intent and the server's count for the
 * new remark.
 */
package com.health.yanhe.family

import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.family.bean.FollowUserInfo
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Renaming a followed member (/family/remarkedit): the new remark is saved on the server and handed back. */
@RunWith(RobolectricTestRunner::class)
class RemarkEditTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /**
     * Creates an account through the email code flow and returns its token and user id.
     */
    private fun account(email: String): Pair<String, String> {
        t.post("yhe/user/email/code", """{"email":"$email"}""")
        val user = t.post("yhe/user/email/code/valid", """{"email":"$email","code":"${t.server.lastCode(email)}"}""").getAsJsonObject("data")
        return user.get("token").asString to user.get("userId").asString
    }

    @Test
    fun theNewRemarkIsSavedAndReturned() {
        val (me, meId) = account("me@example.org")
        UserHelper.saveToken(me)
        UserHelper.updateUserId(meId)
        val (mom, momId) = account("mom@example.org")
        t.call("yhe/family/follow", mapOf("userId" to momId, "remarks" to "Mother"), me)
        t.call("yhe/family/agree", mapOf("userId" to meId), mom)

        ARouter.getInstance().build("/family/remarkedit")
            .withSerializable("name", FollowUserInfo(userId = momId.toInt(), remarks = "Mother"))
            .withInt("user_id", momId.toInt())
            .navigation(App.instance)
        t.waitUntil { t.host.current() is RemarkEditActivity } // ARouter's interceptors run on a thread of their own
        val edit = t.host.current() as RemarkEditActivity
        // The field starts with the remark passed in.
        assertEquals("Mother", edit.binding.etRemark.text.toString())
        edit.binding.etRemark.setText("Mum")
        edit.binding.btnEnable.performClick()
        // The screen finishes itself after a successful save.
        t.waitUntil { edit.isFinishing }

        assertTrue(edit.isFinishing)
        assertEquals("Mum", shadowOf(edit).resultIntent.getStringExtra("name"))
        // The server's check for "Mum" now counts one member holding that remark.
        assertEquals(1, t.call("yhe/family/check", mapOf("remarks" to "Mum"), me).getAsJsonObject("data").get("count").asInt)
    }
}
