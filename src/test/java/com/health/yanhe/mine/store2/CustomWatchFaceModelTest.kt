/*
 * Drives CustomWatchFaceModel, a Mavericks model, directly and reads its state after each call.
 * Saved backgrounds come from AppNotifySetter under "y007dialbg": the key must be set before the
 * model is built, and it is removed after each test. The first test follows the picture list
 * through adding, picking and deleting. The second checks that colour, font and time position each
 * keep at most one selected entry.
 */
package com.health.yanhe.mine.store2

import app.dial.callbacks.CustomWatchFaceState
import app.dial.callbacks.PicItem
import app.helper.AppNotifySetter
import com.airbnb.mvrx.withState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The custom watch face editor's choices: saved backgrounds, added, picked and deleted pictures, one colour. */
@RunWith(RobolectricTestRunner::class)
class CustomWatchFaceModelTest {
    @After
    fun forgetBackgrounds() = AppNotifySetter.remove("y007dialbg")

    /**
     * Blocks on awaitState so the state read reflects every call made before it.
     */
    private fun CustomWatchFaceModel.state(): CustomWatchFaceState = runBlocking { awaitState() }

    /**
     * Renders each item as "+" for the add tile or its picture name, then "*" if selected, for
     * example "a.png*".
     */
    private fun CustomWatchFaceState.pics() = picList.map { (if (it.added) "+" else it.pic) + (if (it.selected) "*" else "") }

    @Test
    fun picturesAreAddedPickedAndDeletedWithTheAddTileLast() {
        AppNotifySetter.put("y007dialbg", setOf("a.png"))
        val model = CustomWatchFaceModel(CustomWatchFaceState())
        // The single saved background starts selected, with the add tile after it.
        assertEquals(listOf("a.png*", "+"), model.state().pics())

        model.addPics(PicItem(2, "b.png"))
        model.updateSelectPic(2)
        assertEquals(listOf("a.png", "b.png*", "+"), model.state().pics())

        // deleting the picked picture picks the first one left
        model.delPic(2)
        assertEquals(listOf("a.png*", "+"), model.state().pics())
        model.delPic(1)
        model.addPics(PicItem(3, "c.png"))
        // With no pictures left, the newly added one becomes selected.
        assertEquals(listOf("c.png*", "+"), model.state().pics())
    }

    @Test
    fun oneColourFontAndPositionArePickedAtATime() {
        val model = CustomWatchFaceModel(CustomWatchFaceState())
        model.updateColorSelect(3)
        model.updateTimeStyle(2)
        model.updateTimePosition(9)
        val state = model.state()
        assertEquals(listOf(3), state.colorStyleList.filter { it.selected }.map { it.id })
        assertEquals(0xFFFFB808, state.colorStyleList.first { it.selected }.color)
        assertEquals(listOf(2), state.fontStyleList.filter { it.selected }.map { it.id })
        // Position 9 leaves no time-style entry selected.
        assertEquals(0, state.timeStyleList.count { it.selected })
    }
}
