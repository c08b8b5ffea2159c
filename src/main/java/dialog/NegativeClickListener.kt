package dialog

import android.view.View
import app.dialog.AlertDialogBuilder

/** A dialog's cancel button: runs the caller's listener, then closes the dialog. */
class NegativeClickListener(
    private val holder: AlertDialogBuilder,
    private val listener: View.OnClickListener?
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onClick(v)
        holder.dismiss()
    }
}
