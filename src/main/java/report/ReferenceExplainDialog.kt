/*
 * Fills the shared explain-dialog layout on bind. The title and reference text views are found in
 * v, and each gets a string resource resolved through the activity, so the layout must contain
 * tv_title and tv_reference.
 */
package report

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.HealthReportDetailActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class ReferenceExplainDialog(val activity: HealthReportDetailActivity) :
    OnBindView<CustomDialog>(R.layout.dialog_explain_layout) {
    override fun onBind(dialog: CustomDialog, v: View) {
        activity
            .run {
                Pair(v.findViewById<TextView>(R.id.tv_title),
                    v.findViewById<TextView>(R.id.tv_reference))
            }
            .run {
                first.text = activity.getString(R.string.FA0651)
                second.text = activity.getString(R.string.FA0821)
            }
    }
}
