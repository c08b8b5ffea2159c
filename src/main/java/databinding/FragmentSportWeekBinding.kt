/*
 * Holds the sport week page's views, found once under root when the binding is built;
 * SummaryLayout and RecordLayout are holders that search that same root.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentSingleView
import com.health.yanhe.views.RecordListView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_sport_week.xml, the sport week page: total, chosen day, chart and day records. */
class FragmentSportWeekBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val totalView: DetailContentSingleView = root.findViewById(R.id.total_view)
    val summaryLayout = SummaryLayout(root)
    val tvLatest: TextView = root.findViewById(R.id.tv_latest)
    val tvUnit: TextView = root.findViewById(R.id.tv_unit)
    val weekView: DataWeekView = root.findViewById(R.id.data_view)
    val recordList: RecordListView = root.findViewById(R.id.record_list)
    val recordLayout = RecordLayout(root)

    /** The chosen (or latest) day's distance and its date. */
    class SummaryLayout(root: View) {
        // Both of these come from root, so tv_date is the first view with that id anywhere on the
        // page.
        val latestLayout: View = root.findViewById(R.id.latest_layout)
        val tvDate: TextView = root.findViewById(R.id.tv_date)
    }

    class RecordLayout(root: View) {
        /**
         * record_list is also read into recordList, so contentLayout is that same RecordListView
         * seen as a plain View beside emptyLayout.
         */
        val contentLayout: View = root.findViewById(R.id.record_list)
        val emptyLayout: View = root.findViewById(R.id.empty_layout)
    }
}
