/*
 * Styles a top bar's title view through one shared instance: the companion's fields and functions,
 * and the instance's applyStyle, all lead to applyTitleStyle, so a change to its colour or
 * typeface reaches every caller.
 */
package titlebar

import android.graphics.Color
import android.graphics.Typeface
import com.qmuiteam.qmui.qqface.QMUIQQFaceView

/** The look of the app's top-bar titles: bold dark text. */
class TitleBarHelper2 private constructor() {

    fun applyTitleStyle(titleView: QMUIQQFaceView?) {
        // A null title view is skipped and nothing is styled.
        titleView ?: return
        titleView.setTextColor(Color.parseColor("#ff333333"))
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
    }

    fun applyStyle(titleView: QMUIQQFaceView?) = applyTitleStyle(titleView)

    companion object {
        @JvmField
        val instance = TitleBarHelper2()

        @JvmField
        val INSTANCE = instance

        @JvmStatic
        fun getInstance() = instance

        fun applyTitleStyle(titleView: QMUIQQFaceView?) = instance.applyTitleStyle(titleView)

        fun applyStyle(titleView: QMUIQQFaceView?) = instance.applyTitleStyle(titleView)

        fun ledTextTV(titleView: QMUIQQFaceView?) = instance.applyTitleStyle(titleView)
    }
}
