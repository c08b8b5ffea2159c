/*
 * Holds the sleep year page's views, found once under root when the binding is built; LayoutDate
 * and LayoutNoData are holders that search that same root.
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

/** Binding of layout/fragment_sleep_month.xml, the sleep year page: the chosen month, the year's chart and averages. */
class FragmentSleepMonthBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val layoutDate = LayoutDate(root)
    val tvSleepAvg: TextView = root.findViewById(R.id.tv_sleep_avg)
    /**
     * Both sleepChart and layoutNoData.clChart look up data_view, so they are one view reached two
     * ways: once typed as DataWeekView and once as View.
     */
    val sleepChart: DataWeekView = root.findViewById(R.id.data_view)
    val layoutNoData = LayoutNoData(root)
    val detailContent: DetailContentView = root.findViewById(R.id.detail_content)
    val detailList: SleepStageListView = root.findViewById(R.id.detail_list)
    val clAboutMore: QMUIConstraintLayout = root.findViewById(R.id.cl_about_more)

    class LayoutDate(root: View) {
        val tvDate: TextView = root.findViewById(R.id.tv_date)
    }

    class LayoutNoData(root: View) {
        val clChart: View = root.findViewById(R.id.data_view)
        /**
         * tvNoData is typed as plain View, so any widget with the id tv_no_data satisfies it.
         */
        val tvNoData: View = root.findViewById(R.id.tv_no_data)
    }
}
