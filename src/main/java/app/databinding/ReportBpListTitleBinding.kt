/*
 * Looks up the blood-pressure and pulse column-heading texts by id in the root once, when the
 * binding is constructed.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/report_bp_list_title.xml: the reading list's column heads. */
class ReportBpListTitleBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvBpTitle: TextView = root.findViewById(R.id.tv_bp_title)
    val tvPulseTitle: TextView = root.findViewById(R.id.tv_pulse_title)
}
