/*
 * Holds the views of the heart-rate day page of single readings, grouping the date bar and the
 * data/no-data pair into small holder classes. Every holder looks its views up from the same root
 * at construction, so all references are fixed for the binding's life.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DetailContentView
import com.health.yanhe.views.HealthListView
import com.health.yanhe.views.HeartSingleChartView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/activity_hr.xml, the heart-rate day page of single readings. */
class ActivityHrBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val dateBar = DateBar(root)
    val dataState = DataState(root)
    val tvRate: TextView = root.findViewById(R.id.tv_rate)
    val heartChart: HeartSingleChartView = root.findViewById(R.id.heart_chart)
    val detailContent: DetailContentView = root.findViewById(R.id.detail_content)
    val detailList: HealthListView = root.findViewById(R.id.detail_list)
    val clAboutMore: View = root.findViewById(R.id.cl_about_more)

    /**
     * Searches the whole page root, not a child view, so these ids must be unique in the layout or
     * the first match is taken.
     */
    class DateBar(root: View) {
        val tvDate: TextView = root.findViewById(R.id.tv_selected_date)
        val tvTime: TextView = root.findViewById(R.id.tv_time)
        val syncView: View = root.findViewById(R.id.sync_view)
    }

    class DataState(root: View) {
        val clData: View = root.findViewById(R.id.cl_data)
        val clNoData: View = root.findViewById(R.id.cl_no_data)
    }
}
