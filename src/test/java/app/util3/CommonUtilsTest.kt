/*
 * Pins down CommonUtils under Robolectric: how a systolic/diastolic pair is graded under each
 * numbered standard, how the label and colour follow the standard saved in AppNotifySetter, how
 * createSharedFlow checks its capacities, and the hex and model-name helpers. Only the label test
 * writes the saved standard, and the @After removes it so that no test inherits it.
 */
package app.util3

import app.helper.AppNotifySetter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.utils.BPTYPE
import kotlinx.coroutines.channels.BufferOverflow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsStore

/** The rules of CommonUtils that the blood-pressure screens, device lists and flows rest on. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    /**
     * Runs after every test so that a standard put by one test never decides the grading in the
     * next.
     */
    @After
    fun forgetStandard() = AppNotifySetter.remove(SettingsStore.KEY_BP_STANDARD)

    @Test
    fun bpTypeChecksEachStandardInItsOwnOrder() {
        // standard 2 tests ISH before grade 1; standard 0 tests IDH first and counts 90/60 as low
        assertEquals(BPTYPE.ISH, CommonUtils.getBpType(150, 85, 2))
        assertEquals(BPTYPE.IDH, CommonUtils.getBpType(130, 95, 0))
        assertEquals(BPTYPE.LOW, CommonUtils.getBpType(90, 60, 0))
        // standard 1 never answers ISH: a high systolic alone is grade 2 there
        assertEquals(BPTYPE.HIGH_2, CommonUtils.getBpType(150, 85, 1))
        assertEquals(BPTYPE.HIGH_NORMAL, CommonUtils.getBpType(125, 75, 3))
        assertEquals(BPTYPE.HIGH_3, CommonUtils.getBpType(100, 70, 7))
    }

    @Test
    fun labelAndColourFollowTheSavedStandard() {
        // A reading of 110/70 counts as optimal under saved standard 2 and as normal under
        // standard 0, so the same pair proves that the lookup follows the setting.
        AppNotifySetter.put(SettingsStore.KEY_BP_STANDARD, 2)
        assertEquals(App.context.getString(R.string.bp_optimal), CommonUtils.getBpString(110, 70))
        assertEquals(App.context.getColor(R.color.bp_optimal), CommonUtils.getBpColor(110, 70))
        AppNotifySetter.put(SettingsStore.KEY_BP_STANDARD, 0)
        assertEquals(App.context.getString(R.string.bp_normal), CommonUtils.getBpString(110, 70))
        assertEquals(App.context.getColor(R.color.bp_normal), CommonUtils.getBpColor(110, 70))
    }

    @Test
    fun sharedFlowRejectsBadCapacitiesAndClampsAnOverflowingOne() {
        val negative = assertThrows(IllegalArgumentException::class.java) {
            CommonUtils.createSharedFlow(-1, -1, BufferOverflow.SUSPEND)
        }
        assertEquals("replay cannot be negative, but was -1", negative.message)
        assertThrows(IllegalArgumentException::class.java) {
            CommonUtils.createSharedFlow(0, 0, BufferOverflow.DROP_OLDEST)
        }
        // Replay 1 plus Int.MAX_VALUE extra capacity would overflow an Int sum. The flow is still
        // built, and a tryEmit with no collector lands in the replay cache.
        val flow = CommonUtils.createSharedFlow(1, Int.MAX_VALUE, BufferOverflow.SUSPEND)
        assertTrue(flow.tryEmit("a"))
        assertEquals(listOf("a"), flow.replayCache)
    }

    @Test
    fun hexAndModelNames() {
        assertEquals("a50f", CommonUtils.bytesToHex(byteArrayOf(0xA5.toByte(), 0x0F)))
        assertTrue(CommonUtils.isSpecialModel("y007-1234"))
        assertTrue(CommonUtils.isSpecialModel("S700"))
        assertFalse(CommonUtils.isSpecialModel("Y006"))
        assertTrue(CommonUtils.isY006Model("Y006 band"))
    }
}
