package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_start_report_list_item.xml: one earlier report of the report start list, its period, when it was made and an unread badge. */
class HealthReportStartReportListItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvReportPeriod: TextView = root.findViewById(R.id.tv_report_period)
    val tvCreateTime: TextView = root.findViewById(R.id.tv_create_time)
    val badgeAnchor: View = root.findViewById(R.id.badge_anchor)
}
