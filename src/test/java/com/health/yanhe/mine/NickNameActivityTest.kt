/*
 * Drives the nickname activity under Robolectric for an account that LoginTestSupport signs in
 * before each test and stops after it. Each test opens the screen with an intent that carries the
 * old name, edits the field and taps save. serverNickName then reads the stored name back through
 * the app's API client, so the checks compare what the server holds and not only what the screen
 * shows.
 */
package com.health.yanhe.mine

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.net.ApiClient
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.bean.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile's nickname screen: a name is saved to the backend and read back; a blank one is refused. */
@RunWith(RobolectricTestRunner::class)
class NickNameActivityTest {
    private val t = LoginTestSupport()

    @Before
    fun signIn() {
        t.signIn("nick@example.org")
    }

    @After
    fun signOut() = t.stop()

    /**
     * The nick_name extra fills the edit field, and the first test asserts that it shows there
     * before editing.
     */
    private fun open(): NickNameActivity = Robolectric.buildActivity(
        NickNameActivity::class.java,
        Intent(App.get(), NickNameActivity::class.java).putExtra("nick_name", "Old name")
    ).setup().get()

    /**
     * Blocks on the first emission of the user-info call and parses its data string as a UserBean.
     * The result is null when the account has no nickname, and the blank test maps that to an
     * empty string.
     */
    private fun serverNickName(): String? =
        Gson().fromJson(ApiClient.getApi().getUserInfo().blockingFirst().data, UserBean::class.java).user.nickName

    /**
     * Polls for up to 5 s. Each round sleeps 20 ms and idles the main looper, so callbacks posted
     * by the background request get to run. A timeout returns silently, which leaves the failure
     * to the assertions after it.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun savesTheNicknameToTheServerAndCloses() {
        val activity = open()
        assertEquals("Old name", activity.findViewById<EditText>(R.id.et_nick).text.toString())
        activity.findViewById<EditText>(R.id.et_nick).setText("Ann Lee")
        activity.findViewById<TextView>(R.id.tv_save).performClick()
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("Ann Lee", serverNickName())
        // The profile screen's nickname row takes the name from the result.
        assertEquals("Ann Lee", shadowOf(activity).resultIntent.getStringExtra("nick_name"))
    }

    @Test
    fun blankNicknameIsNotSentAndEmptyFieldDisablesSave() {
        val activity = open()
        val save = activity.findViewById<TextView>(R.id.tv_save)
        activity.findViewById<EditText>(R.id.et_nick).setText("")
        assertFalse(save.isEnabled)
        // Whitespace alone enables save even though an empty field disables it, so refusing a
        // blank name has to happen when the button is clicked.
        activity.findViewById<EditText>(R.id.et_nick).setText("   ")
        assertTrue(save.isEnabled)
        save.performClick()
        // A single idle is enough to post the toast, because no request is expected to go out.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.nick_is_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals("", serverNickName() ?: "")
    }
}
