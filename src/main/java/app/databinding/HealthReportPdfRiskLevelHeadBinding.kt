package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_pdf_risk_level_head.xml: a report's risk level and its marker on the scale. */
class HealthReportPdfRiskLevelHeadBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvRiskLevel: TextView = root.findViewById(R.id.tv_risk_level)
    val riskIndicator: View = root.findViewById(R.id.risk_indicator)
}
