package ui2

import android.graphics.Color
import android.graphics.Typeface
import com.qmuiteam.qmui.qqface.QMUIQQFaceView

/** Titles of top bars laid on a coloured ground: bold white text. */
object TitleBarHelper {
    @JvmStatic
    fun applyTitleBar(titleView: QMUIQQFaceView?) {
        titleView ?: return
        titleView.setTextColor(Color.WHITE)
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
    }
}
