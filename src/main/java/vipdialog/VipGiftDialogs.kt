package vipdialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * The dialog a bound device's free VIP card brings ([com.health.yanhe.dialogmanager.VipDialogTask] fills
 * its views): the content view, its cancel and confirm buttons and the platform dialog that shows it.
 */
open class VipGiftDialog(val context: Context) {
    lateinit var totalView: View
    lateinit var cancelButton: TextView
    lateinit var confirmButton: TextView
    lateinit var dialog: Dialog

    fun dismiss() = dialog.dismiss()
}

/** The gold VIP card's dialog. */
class GoldVipDialog(activity: Activity) : VipGiftDialog(activity)

/** The health VIP card's dialog. */
class NormalVipDialog(activity: Activity) : VipGiftDialog(activity)

/** Cancel on the gold dialog: the callback, then the dialog closes. */
class GoldCancelListener(private val dialog: GoldVipDialog, private val callback: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.onClick(v)
        dialog.dismiss()
    }
}

/** Cancel on the health VIP dialog: the callback, then the dialog closes. */
class BaseCancelListener(private val dialog: NormalVipDialog, private val callback: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.onClick(v)
        dialog.dismiss()
    }
}
