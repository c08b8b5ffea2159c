/*
 * Collects the sport year page's views by id from the inflated root: the total, the latest value
 * with its unit, the month chart and its record list. The record list is reachable twice: through
 * detailList as a RecordListView, and through detailPanel.listContent as a plain View next to the
 * empty layout.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentSingleView
import com.health.yanhe.views.RecordListView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_sport_month.xml, the sport year page: total, chosen month, twelve-month chart and month records. */
class FragmentSportMonthBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val totalView: DetailContentSingleView = root.findViewById(R.id.total_view)
    val chartHeader = ChartHeader(root)
    val tvLastValue: TextView = root.findViewById(R.id.tv_last_value)
    val tvUnit: TextView = root.findViewById(R.id.tv_unit)
    val monthView: DataWeekView = root.findViewById(R.id.data_view)
    val detailList: RecordListView = root.findViewById(R.id.record_list)
    val detailPanel = DetailPanel(root)

    class ChartHeader(root: View) {
        val content: View = root.findViewById(R.id.latest_layout)
    }

    class DetailPanel(root: View) {
        /**
         * Same id as detailList, so both properties point at one view.
         */
        val listContent: View = root.findViewById(R.id.record_list)
        val emptyView: View = root.findViewById(R.id.empty_layout)
    }
}
