/*
 * Fills the feedback screen by hand, with a typed text and a picture placed straight into its
 * selected media, submits it, and then reads the first entry of the server's feedback list back
 * through the app's API. The account signed in before each test is the one whose feedback is
 * listed.
 */
package com.health.yanhe.mine

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.net.ApiClient
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.request.FeedbackListRequest
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The feedback form: its text and a picked picture are sent to the server, and the form closes. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    private val t = LoginTestSupport()

    @Before
    fun signIn() {
        t.signIn("form@example.org")
    }

    @After
    fun signOut() = t.stop()

    @Test
    fun theTextAndPictureAreSentToTheServer() {
        // Built directly with Robolectric, not through the host, and brought up to resumed by
        // setup().
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val picture = File(screen.cacheDir, "pic.png")
        // A real 4 by 3 PNG, so the upload has a file to read.
        picture.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.selectedMedia.add(LocalMedia().apply { compressPath = picture.path })
        // The spaces round the text are trimmed before sending, as the check below expects.
        screen.findViewById<EditText>(R.id.et_content).setText("  The band lost its link ")

        screen.findViewById<View>(R.id.btn_submit).performClick()
        val end = System.currentTimeMillis() + 3000
        // Up to 3 s, letting the main looper run 50 ms each round while requests finish on other
        // threads.
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(screen.isFinishing)
        val sent = ApiClient.getApi().getFeedbackList(FeedbackListRequest()).blockingFirst().data!!
            .asJsonObject.getAsJsonArray("list")[0].asJsonObject
        assertEquals("The band lost its link", sent.get("content").asString)
        assertEquals(1, sent.getAsJsonArray("images").size())
    }
}
