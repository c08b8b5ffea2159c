/*
 * Exposes the three column-title views of a report's blood-pressure list (systolic, diastolic and
 * pulse), each found once by id under the inflated root. Callers set their text.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_pdf_bp_list_title_item.xml: the column titles of a report's blood-pressure list. */
class HealthReportPdfBpListTitleItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvSystolicTitle: TextView = root.findViewById(R.id.tv_systolic_title)
    val tvDiastolicTitle: TextView = root.findViewById(R.id.tv_diastolic_title)
    val tvPulseTitle: TextView = root.findViewById(R.id.tv_pulse_title)
}
