/*
 * Builds the one-day step page's binding by finding its views once from the root. The date texts
 * and the footer content are grouped in nested holders that search the same root.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentSingleView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/family_fragment_step_day.xml, a followed member's steps of one day. */
class StepDayBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * DateBar and Footer look up their ids across the whole root, not inside a sub-view.
     */
    val dateBar = DateBar(root)
    val stepView: DetailContentSingleView = root.findViewById(R.id.step_view)
    val dayChart: DataWeekView = root.findViewById(R.id.day_chart)
    val peakText: TextView = root.findViewById(R.id.peak_text)
    val footer = Footer(root)

    class DateBar(root: View) {
        val dateText: TextView = root.findViewById(R.id.tv_selected_date)
        val rangeText: TextView = root.findViewById(R.id.tv_range)
    }

    /**
     * A holder only for the footer_content view, typed as plain View.
     */
    class Footer(root: View) {
        val content: View = root.findViewById(R.id.footer_content)
    }
}
