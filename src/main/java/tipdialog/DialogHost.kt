package tipdialog

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * A short tip over the screen: an icon of the given type (QMUITipDialog's ICON_TYPE_*, e.g. 1
 * loading, 4 info) and a message.
 */
class DialogHost private constructor(private val dialog: QMUITipDialog) {
    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    val isShowing: Boolean get() = dialog.isShowing

    class Builder(private val context: Context) {
        @JvmField
        var type: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING

        @JvmField
        var message: CharSequence? = null

        fun build(): DialogHost =
            DialogHost(QMUITipDialog.Builder(context).setIconType(type).setTipWord(message).create())
    }
}
