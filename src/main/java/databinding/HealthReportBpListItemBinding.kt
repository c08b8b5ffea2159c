/*
 * Looks up the views of one reading row once under root, when the binding is built.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_bp_list_item.xml: one reading of the report (item, BR 31). */
class HealthReportBpListItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvDate: TextView = root.findViewById(R.id.tv_date)
    val tvBp: TextView = root.findViewById(R.id.tv_bp)
    val tvHeartRate: TextView = root.findViewById(R.id.tv_heart_rate)
    val tvBpLevel: TextView = root.findViewById(R.id.tv_bp_level)
    val ivSource: ImageView = root.findViewById(R.id.iv_source)

    /**
     * Claims only variable id 31 and ignores its value, so setting it succeeds but fills no view;
     * the row's texts and source icon have to be set through the fields.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean = variableId == 31
}
