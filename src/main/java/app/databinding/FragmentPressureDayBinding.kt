/*
 * Looks up the pressure day page's views once from the inflated root. The date header and the data
 * and empty layouts are grouped into small nested holders. Each holder searches the same root, so
 * all ids must exist in that one view tree.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentView
import com.health.yanhe.views.HealthListView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_pressure_day.xml, the pressure day page. */
class FragmentPressureDayBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val header = Header(root)
    val stateLayout = State(root)
    /**
     * Every property has a non-null Kotlin type, so a missing id fails with a null-check exception
     * while the binding is built, not later.
     */
    val cardLayout: View = root.findViewById(R.id.card_layout)
    val valueText: TextView = root.findViewById(R.id.tv_value)
    val chart: DataWeekView = root.findViewById(R.id.day_chart)
    val detailContent: DetailContentView = root.findViewById(R.id.detail_content)
    val listView: HealthListView = root.findViewById(R.id.detail_list)
    val trainView: View = root.findViewById(R.id.train_view)

    class Header(root: View) {
        val dateText: TextView = root.findViewById(R.id.tv_selected_date)
        val timeText: TextView = root.findViewById(R.id.tv_time)
    }

    class State(root: View) {
        val dataLayout: View = root.findViewById(R.id.cl_data)
        val emptyLayout: View = root.findViewById(R.id.cl_no_data)
    }
}
