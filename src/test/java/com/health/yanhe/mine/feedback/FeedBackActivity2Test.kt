/*
 * Runs the feedback screen end to end: pick a category, type the text and a contact, attach two
 * pictures through the gallery path, submit, then read the account's feedback list from the
 * server. The screen's rows are built by Epoxy and its state lives in a Mavericks view model, so
 * each step waits in runUntil for rows or state to appear before it acts. pickPicture answers the
 * picker that the screen starts for a result with a PNG written to the cache directory. The final
 * checks go through the API client, so they test what was stored and not what the form held.
 */
package com.health.yanhe.mine.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.withState
import com.health.yanhe.host.Host
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import android.view.View
import android.widget.EditText
import app.net.ApiClient
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.request.FeedbackListRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The feedback screen: a kind, a text, a contact and two pictures are sent to the server. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivity2Test {
    private val t = LoginTestSupport()

    @Before
    fun signIn() {
        t.signIn("feedback@example.org")
    }

    @After
    fun signOut() = t.stop()

    /** Lets the app run (Epoxy builds rows on a thread of its own, requests go out on another) until [done]. */
    private fun runUntil(done: () -> Boolean = { false }) {
        // When done already holds, the deadline is now and the loop body runs once. With the
        // default predicate, which never holds, the loop just runs the app for about 3 s.
        val end = System.currentTimeMillis() + (if (done()) 0 else 3000)
        do {
            Thread.sleep(20)
            // idleFor advances the looper clock by 50 ms, so delayed posts fire as well, which a
            // plain idle would not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } while (!done() && System.currentTimeMillis() < end)
    }

    /** Taps the add tile, then the gallery row; the gallery (the host's part) answers with one picture. */
    private fun pickPicture(screen: FeedBackActivity2, list: View, name: String) {
        // The carousel of picture tiles is found by walking down from the root view, reached
        // through the submit button. The !! fails if no Carousel is attached.
        val carousel = list.findViewById<View>(R.id.btn_submit).rootView.let { root ->
            fun find(v: View): Carousel? = v as? Carousel ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        // The media permission is granted so the gallery row can go on to the picker.
        shadowOf(screen.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // The last child of the carousel is the tile that gets tapped, so this relies on the add
        // tile sitting after any picked pictures.
        carousel.getChildAt(carousel.childCount - 1).performClick()
        runUntil { Host.dialog()?.findViewById<View>(R.id.ll_select_from_gallery) != null }
        Host.dialog()!!.findViewById<View>(R.id.ll_select_from_gallery).performClick()
        // peekNextStartedActivityForResult waits without consuming the request. The next line then
        // takes it, so its intent can be answered.
        runUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(screen).nextStartedActivityForResult
        val file = File(screen.cacheDir, name)
        // A 40 by 30 bitmap compressed to PNG gives the upload a real image file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = arrayListOf(LocalMedia().apply { compressPath = file.path })
        // Answering with the picker's own intent routes the result to the request the screen made.
        // The selection holds one LocalMedia with only compressPath set.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked))
        runUntil()
    }

    @Test
    fun aWrittenFeedbackIsSentToTheServer() {
        val screen = Robolectric.buildActivity(FeedBackActivity2::class.java).setup().get()
        val list = screen.findViewById<View>(R.id.recycler_view)
        runUntil { list.findViewById<View>(R.id.btn_submit) != null }

        list.findViewById<View>(R.id.btn_type_two).performClick()
        list.findViewById<EditText>(R.id.et_content).setText("The watch lost its link")
        list.findViewById<EditText>(R.id.et_contact).setText("me@example.org")
        // Waits on both the view model's contact and the selected type button, because text
        // changes reach the state asynchronously.
        runUntil { com.airbnb.mvrx.withState(screen.viewModel) { it.contact.isNotEmpty() } && list.findViewById<View>(R.id.btn_type_two).isSelected }
        assertTrue(list.findViewById<View>(R.id.btn_type_two).isSelected)

        pickPicture(screen, list, "first.png")
        pickPicture(screen, list, "second.png")
        // The count excludes the add tile, so the two picks must leave exactly two pictures in the
        // state.
        runUntil { withState(screen.viewModel) { it.pics.count { !it.isAdd } } == 2 }

        list.findViewById<View>(R.id.btn_submit).performClick()
        runUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The account is fresh for each test, so the list should hold exactly one entry after one
        // submit.
        val sent = ApiClient.getApi().getFeedbackList(FeedbackListRequest()).blockingFirst().data!!
            .asJsonObject.getAsJsonArray("list")
        assertEquals(1, sent.size())
        val feedback = sent[0].asJsonObject
        assertEquals("The watch lost its link", feedback.get("content").asString)
        assertEquals("me@example.org", feedback.get("contact").asString)
        // Tapping btn_type_two is expected to store category 2.
        assertEquals(2, feedback.get("category").asInt)
        assertEquals(2, feedback.getAsJsonArray("images").size())
    }
}
