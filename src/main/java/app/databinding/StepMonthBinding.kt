/*
 * Looks up the step year page's views once, when the binding is built from its inflated root, and
 * exposes them as read-only properties. The title row's two texts sit in the nested Header holder.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentSingleView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_step_month.xml, the step year page (one bar a month). */
class StepMonthBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * Each lookup runs at construction. An id missing from the layout makes the non-null property
     * fail right there with a NullPointerException, not later.
     */
    val layoutContent: View = root.findViewById(R.id.content_layout)
    val header = Header(root)
    val week2: DetailContentSingleView = root.findViewById(R.id.avg_step_view)
    val week1: TextView = root.findViewById(R.id.selected_step_text)
    val heatmapChart: DataWeekView = root.findViewById(R.id.data_view)
    val vipLimit: View = root.findViewById(R.id.vip_limit_layout)

    /**
     * Looks its two texts up in the same root as the outer binding, so the title row's ids must be
     * inside that layout too.
     */
    class Header(root: View) {
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val tvValue: TextView = root.findViewById(R.id.tv_sub_title)
    }
}
