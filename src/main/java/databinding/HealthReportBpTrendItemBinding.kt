/*
 * Looks up three average TextViews under root once, at construction; a missing id throws then.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_bp_trend_item.xml: a report's daytime, night and morning averages. */
class HealthReportBpTrendItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvAmBp: TextView = root.findViewById(R.id.tv_am_bp)
    val tvPmBp: TextView = root.findViewById(R.id.tv_pm_bp)
    val tvMeasureBp: TextView = root.findViewById(R.id.tv_measure_bp)

    /**
     * Accepts variable id 31 without reading it, so setting that variable succeeds, but the three
     * texts must still be set through the fields.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean = variableId == 31
}
