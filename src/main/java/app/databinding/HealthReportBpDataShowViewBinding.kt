package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.alnonia.AlnoNiaChartView
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_bp_data_show_view.xml: a report's blood-pressure readings on the standard's chart. */
class HealthReportBpDataShowViewBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val bpChar: AlnoNiaChartView = root.findViewById(R.id.bp_char)
}
