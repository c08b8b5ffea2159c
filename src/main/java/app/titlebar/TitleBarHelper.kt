package app.titlebar

import android.graphics.Color
import com.qmuiteam.qmui.qqface.QMUIQQFaceView

/** The app's title bar look. */
class TitleBarHelper private constructor() {
    /** Bold dark title text of the top bar. */
    fun applyTitleStyle(titleView: QMUIQQFaceView?) {
        titleView ?: return
        titleView.setTextColor(Color.parseColor("#ff333333"))
        titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD)
    }

    companion object {
        @JvmField
        val instance = TitleBarHelper()

        @JvmField
        val INSTANCE = instance
    }
}
