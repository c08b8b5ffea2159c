/*
 * Gives callers the report's blood-pressure trend chart, found once by id in the inflated root;
 * the binding sets nothing on it.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.widget.BpTrendView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_bp_trend_char.xml: a report's blood-pressure trend chart. */
class HealthReportBpTrendCharBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val bpTrendChart: BpTrendView = root.findViewById(R.id.bp_trend_chart)
}
