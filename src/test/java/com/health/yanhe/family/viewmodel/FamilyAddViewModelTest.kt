/*
 * Checks how FamilyAddViewModel turns the chosen relation into the remark text. state() suspends
 * until the latest state is available, so each read follows the preceding update. Selecting a
 * relation sets the remark to its name, the custom text is held in its own field, and selecting
 * none gives an empty remark.
 */
package com.health.yanhe.family.viewmodel

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picking a relation on the add-family screen gives the remark that the search screen is opened with. */
@RunWith(RobolectricTestRunner::class)
class FamilyAddViewModelTest {
    /**
     * Blocks until awaitState() returns, so each read sees the state after the preceding update.
     */
    private fun FamilyAddViewModel.state(): FamilyAddState = runBlocking { awaitState() }

    @Test
    fun pickedRelationBecomesTheRemarkAndCustomTextIsKeptApart() {
        val model = FamilyAddViewModel(FamilyAddState())
        assertEquals(FAMILY_TYPE.FATHER, model.state().select)
        assertEquals("Custom", model.state().customText)

        model.updateSelect(FAMILY_TYPE.G_MOTHER)
        assertEquals("Grandmother", model.state().remarkText)

        model.updateCustomText("Uncle")
        // The custom text is set before the custom option is picked.
        model.updateSelect(FAMILY_TYPE.CUSTOM)
        assertEquals("Uncle", model.state().customText)
        // With custom picked, the remark holds the "Custom" label and not the typed text.
        assertEquals("Custom", model.state().remarkText)

        model.updateSelect(FAMILY_TYPE.NO)
        assertEquals("", model.state().remarkText)
    }
}
