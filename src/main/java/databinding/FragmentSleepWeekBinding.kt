/*
 * Holds the sleep week page's views, found once under root when the binding is built; DateBar and
 * the nested StateLayout are holders that search that same root.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentView
import com.health.yanhe.views.SleepStageListView
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

/** Binding of layout/fragment_sleep_week.xml, the sleep week page: the chosen night, the week's chart and averages. */
class FragmentSleepWeekBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val dateBar = DateBar(root)
    val tvTotal: TextView = root.findViewById(R.id.tv_total)
    val weekChart: DataWeekView = root.findViewById(R.id.data_view)
    /**
     * This StateLayout is the nested class below, not the statelayout library's widget, which this
     * file does not import.
     */
    val stateLayout = StateLayout(root)
    val detailContent: DetailContentView = root.findViewById(R.id.detail_content)
    val detailList: SleepStageListView = root.findViewById(R.id.detail_list)
    val clAboutMore: QMUIConstraintLayout = root.findViewById(R.id.cl_about_more)

    class DateBar(root: View) {
        val tvDate: TextView = root.findViewById(R.id.tv_date)
    }

    class StateLayout(root: View) {
        /**
         * data_view is also read into weekChart, so dataContent is that same chart typed as a
         * plain View.
         */
        val dataContent: View = root.findViewById(R.id.data_view)
        val emptyView: View = root.findViewById(R.id.empty_view)
    }
}
