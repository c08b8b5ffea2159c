/*
 * Gathers the step week page's views from the inflated root once, with the title pair grouped in
 * Summary. Nothing here sets values; callers fill them.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentSingleView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_step_week.xml, the step week page. */
class FragmentStepWeekBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val contentLayout: View = root.findViewById(R.id.content_layout)
    val summary = Summary(root)
    val avgStepView: DetailContentSingleView = root.findViewById(R.id.avg_step_view)
    val selectedStepText: TextView = root.findViewById(R.id.selected_step_text)
    /**
     * Found by data_view; its non-null type means a layout without that id throws when the binding
     * is built.
     */
    val stepChart: DataWeekView = root.findViewById(R.id.data_view)
    val vipLimitLayout: View = root.findViewById(R.id.vip_limit_layout)

    class Summary(root: View) {
        val titleText: TextView = root.findViewById(R.id.tv_title)
        val detailText: TextView = root.findViewById(R.id.tv_sub_title)
    }
}
