/*
 * Fills the shared explain-dialog layout on bind. The title and reference text views are found in
 * v. The title gets the sport string and the reference another string resource, both through the
 * activity.
 */
package report

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.HealthReportDetailActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class SportExplainDialog(val activity: HealthReportDetailActivity) :
    OnBindView<CustomDialog>(R.layout.dialog_explain_layout) {
    override fun onBind(dialog: CustomDialog, v: View) {
        activity
            .run { Pair(v.findViewById<TextView>(R.id.tv_title), v.findViewById<TextView>(R.id.tv_reference)) }
            .run {
                first.text = activity.getString(R.string.sport)
                second.text = activity.getString(R.string.FA0832)
            }
    }
}
