package style

import android.graphics.Typeface
import android.util.TypedValue
import com.qmuiteam.qmui.qqface.QMUIQQFaceView

/** The title style of the white pages' top bars: bold, 18sp. */
object TitleStyleHelper {
    @JvmStatic
    fun applyTitleStyle(titleView: QMUIQQFaceView?) {
        if (titleView == null) return
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, titleView.resources.displayMetrics)
        titleView.setTextSize(size.toInt())
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
    }
}
