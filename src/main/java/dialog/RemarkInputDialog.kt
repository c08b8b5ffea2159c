package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import com.health.yanhe.doctornew.R

/**
 * The add-member screen's custom remark dialog: a text field, a close button and an add button.
 * Add hands the trimmed text and the dialog to the add listener (which decides whether to dismiss);
 * close dismisses and tells the close listener.
 */
class RemarkInputDialog(private val context: Context) {
    private var dialog: Dialog? = null
    private var onClose: (() -> Unit)? = null
    private var onAdd: ((String, Dialog) -> Unit)? = null

    fun builder(): RemarkInputDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_remark_input, null)
        val dialog = Dialog(context, R.style.AlertDialogStyle).apply { setContentView(view) }
        val input = view.findViewById<EditText>(R.id.et_remark)
        view.findViewById<android.view.View>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
            onClose?.invoke()
        }
        view.findViewById<android.view.View>(R.id.btn_add).setOnClickListener {
            onAdd?.invoke(input.text.toString().trim(), dialog)
        }
        this.dialog = dialog
        return this
    }

    fun setOnCloseListener(listener: () -> Unit) = apply { onClose = listener }

    fun setOnAddListener(listener: (String, Dialog) -> Unit) = apply { onAdd = listener }

    fun show() {
        dialog?.show()
    }
}
