/*
 * Binding for the step day page. The constructor resolves each view once from root, groups the
 * date and range texts in TimeSelect, and adds no variable handling, so the page fills stepView,
 * stepChart, avgText and vipLayout directly.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentSingleView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_step_day.xml, the step day page. */
class StepDayBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val shareAnchor: View = root.findViewById(R.id.content_layout)
    val timeSelect = TimeSelect(root)
    val stepView: DetailContentSingleView = root.findViewById(R.id.step_view)
    val stepChart: DataWeekView = root.findViewById(R.id.data_view)
    val avgText: TextView = root.findViewById(R.id.avg_text)
    val vipLayout: View = root.findViewById(R.id.vip_limit_layout)

    /**
     * TimeSelect searches the same root as the outer class, so its two texts are found anywhere in
     * the page.
     */
    class TimeSelect(root: View) {
        val dateText: TextView = root.findViewById(R.id.tv_selected_date)
        val rangeText: TextView = root.findViewById(R.id.tv_range)
    }
}
