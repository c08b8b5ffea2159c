package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_risk_head.xml: the risk score, its marker and the explain button. */
class HealthReportRiskHeadBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvScore: TextView = root.findViewById(R.id.tv_score)
    val ivScore: ImageView = root.findViewById(R.id.iv_score)
    val btnAsk: ImageView = root.findViewById(R.id.btn_ask)
}
