/*
 * Puts a QMUITopBarLayout in a plain activity, adds a menu through TitleBarHelper.addExportMenu or
 * AppUtils.addMoreButtonWithPreview, and taps the "more" button. tapMore idles the main looper and
 * returns the latest popup the shadow application recorded, which is the one opened by that tap.
 * The checks cover the rows shown, the popup's size taken from its row and arrow, and that a
 * tapped row runs its own action once and dismisses the popup.
 */
package app.util2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.health.yanhe.bpvip.TitleBarHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import epoxy.vip.TitleMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The title bar's "more" button (the VIP export screens' share menu, and the two-row menu): it opens a menu popup under itself, and a tapped row closes it and runs its action. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity and
     * top bar.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val topBar = QMUITopBarLayout(activity).also { activity.setContentView(it) }

    private fun tapMore(): PopupWindow {
        // calendar_right_more is the button that both add calls put on the top bar.
        topBar.findViewById<View>(R.id.calendar_right_more).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(activity.application).latestPopupWindow
    }

    @Test
    fun exportMenuOpensUnderMoreAndItsShareRowRunsTheShare() {
        var shared = 0
        TitleBarHelper.addExportMenu(topBar, activity) { shared++ }

        val popup = tapMore()
        assertTrue(popup.isShowing)
        // The export menu shows a single row holding that string resource.
        assertEquals(listOf(activity.getString(R.string.FA0623)), Host.texts(popup.contentView))

        popup.contentView.findViewById<View>(R.id.cl_first).performClick()
        assertEquals(1, shared)
        assertFalse(popup.isShowing)
    }

    @Test
    fun menuPopupIsAsLargeAsItsRowAndShowsItsArrow() {
        TitleBarHelper.addExportMenu(topBar, activity) {}

        val popup = tapMore()
        val row = popup.contentView.findViewById<View>(R.id.cl_first)
        // Below the button: the arrow first, then the card holding the row.
        val arrow = (popup.contentView as ViewGroup).getChildAt(0)
        assertTrue(arrow.layoutParams.height > 0)
        // The popup is sized from its content: its width is the row's measured width, and its
        // height is the row's height plus the arrow's.
        assertEquals(row.measuredWidth, popup.width)
        assertEquals(row.measuredHeight + arrow.layoutParams.height, popup.height)
    }

    @Test
    fun previewMenuShowsBothRowsAndRunsTheSecond() {
        val ran = mutableListOf<String>()
        // Both rows share one icon, so only the labels and actions tell them apart in the text
        // list and the action log.
        AppUtils.addMoreButtonWithPreview(topBar, activity,
            TitleMenu("Share", R.drawable.icon_share) { ran += "share" },
            TitleMenu("Preview", R.drawable.icon_share) { ran += "preview" })

        val popup = tapMore()
        assertEquals(listOf("Share", "Preview"), Host.texts(popup.contentView))

        popup.contentView.findViewById<View>(R.id.cl_second).performClick()
        // Only the second row's action ran, and it ran once.
        assertEquals(listOf("preview"), ran)
        assertFalse(popup.isShowing)
    }
}
