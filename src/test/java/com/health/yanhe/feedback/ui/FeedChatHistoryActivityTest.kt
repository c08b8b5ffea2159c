/*
 * Follows one feedback from the history list into its conversation and checks that a sent message
 * is kept on the server. The feedback is created and answered through the fake server, and the
 * list is opened by route. The test taps the row, then waits for the feedback and the reply to
 * show. It then sends a message, checks that the input is cleared, and reads the stored
 * conversation from the server.
 */
package com.health.yanhe.feedback.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A feedback's row opens its conversation (/feedback/chat): the feedback, the service's reply, and a sent message the server keeps. */
@RunWith(RobolectricTestRunner::class)
class FeedChatHistoryActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun rowOpensTheConversationAndSends() {
        val token = t.signIn("chat@example.org")
        // The id returned here is the one the chat screen must hold.
        val id = t.call("yhe/feedback", mapOf("content" to "Steps are missing"), token).getAsJsonObject("data").get("id").asLong
        // The fake server adds a service reply, so the conversation opens with two messages.
        t.server.replyToFeedback(UserHelper.userId.toLong(), id, "Sync once more")
        ARouter.getInstance().build("/feedback/msg").navigation(App.instance)
        t.waitUntil { (t.host.current() as? FeedbackHistoryActivity)?.viewBinding?.recyclerView?.childCount == 1 }
        (t.host.current() as FeedbackHistoryActivity).viewBinding.recyclerView.getChildAt(0).performClick()
        t.waitUntil { (t.host.current() as? FeedChatHistoryActivity)?.viewBinding?.recyclerView?.childCount == 2 }
        val chat = t.host.current() as FeedChatHistoryActivity
        assertEquals(id, chat.chatId)
        assertTrue(Host.texts(chat.viewBinding.recyclerView).containsAll(listOf("Steps are missing", "Sync once more")))

        chat.viewBinding.etContent.setText("It works now")
        chat.viewBinding.tvSend.performClick()
        // A third row appears once the send has completed.
        t.waitUntil { chat.viewBinding.recyclerView.childCount == 3 }
        assertTrue(Host.texts(chat.viewBinding.recyclerView).contains("It works now"))
        assertEquals("", chat.viewBinding.etContent.text.toString())
        // single() requires exactly one feedback record for this user; its messages end with the
        // one just sent.
        val kept = t.server.records(UserHelper.userId.toLong(), "feedback").single().getAsJsonArray("messages")
        assertEquals("It works now", kept.last().asJsonObject.get("content").asString)
    }
}
