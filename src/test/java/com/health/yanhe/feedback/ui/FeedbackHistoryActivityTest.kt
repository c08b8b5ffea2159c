/*
 * Checks the feedback history screen through LoginTestSupport, which signs in, calls the server,
 * runs the app and waits. The first test sends two items and has the server reply to one. It then
 * reaches the history screen from the feedback home's history button and checks the order of the
 * items and both state labels. The second test opens the screen signed out and expects the
 * server's refusal as a toast, with an empty list. The helper's stop runs after each test.
 */
package com.health.yanhe.feedback.ui

import android.view.View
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The feedback history: the user's feedback as the server keeps it, each with whether it was answered. */
@RunWith(RobolectricTestRunner::class)
class FeedbackHistoryActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun sentFeedbackIsListedWithItsState() {
        // The token from sign-in goes with each call below, so both feedback items belong to this
        // account.
        val token = t.signIn("history@example.org")
        t.call("yhe/feedback", mapOf("content" to "The watch lost its link"), token)
        val answered = t.call("yhe/feedback", mapOf("content" to "Steps are missing"), token).getAsJsonObject("data")
        // The reply goes to the second item, by the id the server returned in its data. Only that
        // item should read as replied, and the first as waiting.
        t.server.replyToFeedback(UserHelper.userId.toLong(), answered.get("id").asLong, "Sync once more")

        // the feedback screen's history button opens the list
        ARouter.getInstance().build("/feedback/home").navigation(App.instance)
        t.run()
        // The history button is found by its view id on the current screen; the click only starts
        // the route.
        t.host.current()!!.findViewById<View>(R.id.calendar_right_more).performClick()
        t.run()
        t.waitUntil { t.host.current() is FeedbackHistoryActivity } // the route is taken on ARouter's pool
        val screen = t.host.current() as FeedbackHistoryActivity
        val list = screen.viewBinding.recyclerView
        // The rows arrive after a server call. Reading waits until the list holds at least six
        // texts.
        t.waitUntil { Host.texts(list).size >= 6 }
        val texts = Host.texts(list)
        // newest first
        assertTrue(texts.toString(), texts.indexOf("Steps are missing") in 0 until texts.indexOf("The watch lost its link"))
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.feedback_replied)))
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.feedback_waiting)))
    }

    @Test
    fun aRefusedListShowsTheServersReason() {
        // signed out: the server refuses the list
        val screen = Robolectric.buildActivity(FeedbackHistoryActivity::class.java).setup().get()
        // The toast appears only after the refused call returns, so the test waits for any toast
        // before reading its text.
        t.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast())
        assertTrue(Host.texts(screen.viewBinding.recyclerView).isEmpty())
    }
}
