/*
 * Looks up the three right text views once when built and exposes them for callers to fill, with
 * no binding logic of its own.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_vip_right.xml: the three rights a report member gets. */
class HealthReportVipRightBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * A missing id fails construction with a NullPointerException.
     */
    val tvRightOne: TextView = root.findViewById(R.id.tv_right_one)
    val tvRightTwo: TextView = root.findViewById(R.id.tv_right_two)
    val tvRightThree: TextView = root.findViewById(R.id.tv_right_three)
}
