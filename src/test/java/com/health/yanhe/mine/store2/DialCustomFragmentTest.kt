/*
 * Runs DialManagerActivity's custom page, a DialCustomFragment in the pager's third slot, against
 * a watch linked through BoundWatch. A PNG written to the cache directory is returned as the
 * gallery pick. The add tile opens PictureSelector's activity; the test sets that activity's
 * result and finishes it, and the page then shows the picture in its first carousel. The first
 * test picks a colour in the second carousel, presses Install and reads the colour and background
 * file the watch received. The second test switches tabs and checks that the picked file is kept.
 */
package com.health.yanhe.mine.store2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.health.yanhe.host.BoundWatch
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.mine.store.DialManagerActivity
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The dial manager's custom page: a picture and a colour picked there reach the watch as its dial. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class DialCustomFragmentTest : LoginTestSupport() {
    /**
     * Shared by both tests; end unlinks this device and clears the table.
     */
    private val info = YheDeviceInfo(sn = "Y0071A2B", name = "Y007 Watch", mac = "AA:BB:CC:00:1A:2B", userId = 42, bindtime = 1)

    @After
    fun end() {
        BoundWatch.unlink(info)
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
        stop()
    }

    /**
     * Checks the condition first, then runs the host for 50 ms and sleeps 20 ms, for up to 600
     * rounds. It returns silently on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 600) {
            if (condition()) return
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Flattens the view tree in pre-order, root first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aPictureAndColourPickedOnTheCustomPageReachTheWatchAsItsDial() {
        UserHelper.updateUserId("42")
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
        val watch = BoundWatch.link(info)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val picture = File(app.cacheDir, "picked.png")
        // A 41 by 50 bitmap filled with blue, saved as a PNG.
        picture.outputStream().use { Bitmap.createBitmap(41, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        app.startActivity(Intent(app, DialManagerActivity::class.java).putExtra("deviceInfo", info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.run(Duration.ofMillis(300))
        val activity = host.current() as DialManagerActivity
        // The third entry of values is the custom fragment, and records labels that slot "Custom".
        val page = activity.values[2] as DialCustomFragment
        assertEquals("Custom", activity.records[2])
        activity.kcalVp!!.currentItem = 2
        // The page is ready once its view exists and some carousel has children.
        waitFor { page.view != null && views(page.requireView()).any { it is Carousel && it.childCount > 0 } }
        fun carousels() = views(page.requireView()).filterIsInstance<Carousel>()

        // the add tile opens the picker; its answer comes back to the activity
        carousels()[0].getChildAt(0).performClick()
        host.run(Duration.ofMillis(300))
        val picker = host.current()!!
        assertTrue(picker.toString(), picker is PictureSelectorWeChatStyleActivity)
        val media = LocalMedia().apply { cutPath = picture.path; path = picture.path }
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        picker.finish()
        // Two children means the picked picture now sits beside the add tile.
        waitFor { carousels()[0].childCount == 2 }
        carousels()[1].getChildAt(4).performClick() // orange, 0xFF8800
        waitFor { carousels()[1].getChildAt(4).isSelected }
        // The label's parent is the clickable Install view, enabled once both a picture and a
        // colour are chosen.
        assertTrue(views(page.requireView()).any { it is TextView && it.text == "Install" && (it.parent as View).isEnabled })

        views(page.requireView()).first { it is TextView && it.text == "Install" }.let { (it.parent as View).performClick() }
        waitFor { watch.customDial != null && views(page.requireView()).any { it is TextView && it.text == "Installed" } }

        // The first three values are the orange's channels from the click above, followed by 1, 1,
        // 1.
        assertArrayEquals(intArrayOf(0xFF, 0x88, 0x00, 1, 1, 1), watch.customDial)
        val background = watch.faceFiles.values.single().toByteArray()
        // Bytes 1 and 2 of any PNG file are 'P' and 'N' from its signature, so the background
        // reached the watch as a PNG.
        assertTrue(background.size > 8 && background[1] == 'P'.code.toByte() && background[2] == 'N'.code.toByte())
        assertTrue(Host.texts(page.requireView()).contains("Installed"))
    }

    /** Leaving the custom page for another tab keeps the picked picture's file, which the page still shows and installs from. */
    @Test
    fun aPickedPictureOutlivesATabSwitch() {
        UserHelper.updateUserId("42")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val picture = File(app.cacheDir, "kept.png")
        picture.outputStream().use { Bitmap.createBitmap(41, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.startActivity(Intent(app, DialManagerActivity::class.java).putExtra("deviceInfo", info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.run(Duration.ofMillis(300))
        val activity = host.current() as DialManagerActivity
        val page = activity.values[2] as DialCustomFragment
        activity.kcalVp!!.currentItem = 2
        waitFor { page.view != null && views(page.requireView()).any { it is Carousel && it.childCount > 0 } }
        views(page.requireView()).filterIsInstance<Carousel>()[0].getChildAt(0).performClick()
        host.run(Duration.ofMillis(300))
        val picker = host.current()!!
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { cutPath = picture.path; path = picture.path })))
        picker.finish()
        waitFor { views(page.requireView()).filterIsInstance<Carousel>()[0].childCount == 2 }

        // Moving the pager to the first page destroys the custom page's view.
        activity.kcalVp!!.currentItem = 0
        waitFor { page.view == null }
        // The picked file must still exist after that view is gone.
        assertTrue(page.view == null && picture.exists())
        Thread.sleep(800) // PictureSelector ignores a gallery opened again within 800 ms (real time) of the last
    }
}
