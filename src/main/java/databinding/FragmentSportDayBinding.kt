package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

/** Binding of layout/fragment_sport_day.xml, the sport day page: the day's totals and its sport records. */
class FragmentSportDayBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val dateHeader = DateHeader(root)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val contentLayout: QMUIConstraintLayout = root.findViewById(R.id.content_layout)
    val distanceText: TextView = root.findViewById(R.id.distance_text)
    val heatText: TextView = root.findViewById(R.id.heat_text)
    val stepsText: TextView = root.findViewById(R.id.steps_text)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val stateLayout = StateLayout(root)

    class DateHeader(root: View) {
        val dateText: TextView = root.findViewById(R.id.tv_selected_date)
    }

    /** The record list and the text shown instead of it on a day without sport. */
    class StateLayout(root: View) {
        val dataView: View = root.findViewById(R.id.recycler_view)
        val emptyView: View = root.findViewById(R.id.empty_view)
    }
}
