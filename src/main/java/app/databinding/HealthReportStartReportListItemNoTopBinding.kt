package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_start_report_list_item_no_top.xml: the newest report of the report start list, as the other rows. */
class HealthReportStartReportListItemNoTopBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvReportPeriod: TextView = root.findViewById(R.id.tv_report_period)
    val tvCreateTime: TextView = root.findViewById(R.id.tv_create_time)
    val badgeAnchor: View = root.findViewById(R.id.badge_anchor)
}
