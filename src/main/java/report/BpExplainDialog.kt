/*
 * Fills the shared explain-dialog layout when the dialog binds its view. It looks up the title and
 * reference text views in v, then sets each one's text from a string resource through the
 * activity.
 */
package report

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.HealthReportDetailActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class BpExplainDialog(val activity: HealthReportDetailActivity) :
    OnBindView<CustomDialog>(R.layout.dialog_explain_layout) {
    override fun onBind(dialog: CustomDialog, v: View) {
        activity
            .run { Pair(v.findViewById<TextView>(R.id.tv_title), v.findViewById<TextView>(R.id.tv_reference)) }
            .run {
                first.text = activity.getString(R.string.FA0830)
                second.text = activity.getString(R.string.FA0831)
            }
    }
}
