/*
 * Looks up three label TextViews once under root when the binding is built. It overrides no
 * variable handling, so each label is written through its field.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_bp_list_times.xml: the report's reading counts. */
class HealthReportBpListTimesBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvLabelOne: TextView = root.findViewById(R.id.tv_label_one)
    val tvLabelTwo: TextView = root.findViewById(R.id.tv_label_two)
    val tvLabelThree: TextView = root.findViewById(R.id.tv_label_three)
}
