/*
 * Builds and shows a simple alert prompt. builder() inflates the content and creates the dialog,
 * and it must come before setTitle, setMsg, setPositiveButton and show, which use the lateinit
 * views; calling them earlier throws UninitializedPropertyAccessException. The setters return this
 * for chaining.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.health.yanhe.bpvip.ActionMenuClickListener
import com.health.yanhe.doctornew.R

/**
 * The two-button prompt the watch connection shows (title, message, cancel / confirm). builder()
 * inflates it; the caller sets the negative button itself (showNegativeButton shows it), a positive
 * button runs its listener and then closes the prompt.
 */
class ItemHolder(val context: Context) {
    lateinit var dialog: Dialog
    lateinit var titleView: TextView
    lateinit var messageView: TextView
    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView
    /**
     * Read only in show(), so it must be set before show to take effect.
     */
    var showNegativeButton = false

    fun builder(): ItemHolder {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null)
        titleView = contentView.findViewById(R.id.txt_title)
        messageView = contentView.findViewById(R.id.txt_msg)
        positiveButton = contentView.findViewById(R.id.btn_pos)
        negativeButton = contentView.findViewById(R.id.btn_neg)
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(contentView)
        return this
    }

    fun setTitle(title: String): ItemHolder {
        titleView.text = title
        return this
    }

    fun setMsg(message: String): ItemHolder {
        messageView.text = message
        return this
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener?): ItemHolder {
        positiveButton.text = text
        // The click goes through ActionMenuClickListener, which is given this holder and the
        // caller's listener.
        positiveButton.setOnClickListener(ActionMenuClickListener(this, listener, 3))
        return this
    }

    fun show() {
        negativeButton.visibility = if (showNegativeButton) View.VISIBLE else View.GONE
        dialog.show()
    }

    fun dismiss() {
        // Does nothing when builder() was never called.
        if (this::dialog.isInitialized) {
            dialog.dismiss()
        }
    }
}
