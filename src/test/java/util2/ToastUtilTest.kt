package util2

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilTest {

    @Before
    fun noToastYet() {
        ToastUtil.toast = null
    }

    /** A message is shown on the main thread, and the next one reuses the same toast. */
    @Test
    fun showsTheMessageAndReusesOneToast() {
        ToastUtil.show("saved")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        val first = ToastUtil.toast

        ToastUtil.show("sent")
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, ToastUtil.toast)
        assertEquals("sent", ShadowToast.getTextOfLatestToast())
    }

    /** Empty text becomes the network prompt; only the newest of two quick calls is shown. */
    @Test
    fun emptyTextShowsTheNetworkPromptAndDropsTheQueuedOne() {
        ToastUtil.show("stale")
        ToastUtil.show("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("请检查您的网络！", ShadowToast.getTextOfLatestToast())
    }
}
