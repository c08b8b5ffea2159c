/*
 * Looks up the report's blood-pressure text views and the BpTypeChartView once under root; nothing
 * here writes to them, so each view is filled through its field.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.health.yanhe.report.widget.BpTypeChartView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_bp_data_item.xml: the report's averages and the share of each blood-pressure level. */
class HealthReportBpDataItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvBpAvg: TextView = root.findViewById(R.id.tv_bp_avg)
    val tvMap: TextView = root.findViewById(R.id.tv_map)
    val tvPp: TextView = root.findViewById(R.id.tv_pp)
    val tvPpb: TextView = root.findViewById(R.id.tv_ppb)
    /**
     * This is the same chart type that the PDF page exposes as proportionView.
     */
    val bpTypeChart: BpTypeChartView = root.findViewById(R.id.bp_type_chart)
}
