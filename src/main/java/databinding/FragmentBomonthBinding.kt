/*
 * Holds the blood oxygen year page's views, found once under root when the binding is built. The
 * DateHeader and ChartLayout holders only group lookups. Each is built from the same root, so
 * their ids resolve across the whole page, and a missing id in either throws while the outer
 * binding is constructed.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentView
import com.health.yanhe.views.HealthListView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_bomonth.xml, the blood oxygen year page (one bar a month). */
class FragmentBomonthBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val contentLayout: View = root.findViewById(R.id.content_layout)
    val shareContent: View = root.findViewById(R.id.share_content)
    val ivShare: ImageView = root.findViewById(R.id.iv_share)
    val dateHeader = DateHeader(root)
    val chartLayout = ChartLayout(root)
    val minMaxView: DetailContentView = root.findViewById(R.id.min_max_view)
    val tvRange: TextView = root.findViewById(R.id.tv_range)
    /**
     * The chart is a DataWeekView found under bar_chart, like the day page's chart.
     */
    val barChart: DataWeekView = root.findViewById(R.id.bar_chart)
    val listLayout: HealthListView = root.findViewById(R.id.list_layout)
    val clVipLimit: View = root.findViewById(R.id.cl_vip_limit)

    /**
     * Three TextViews of the date row, looked up under root by id.
     */
    class DateHeader(root: View) {
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val tvDate: TextView = root.findViewById(R.id.tv_date)
        val tvNotSupport: TextView = root.findViewById(R.id.tv_not_support)
    }

    class ChartLayout(root: View) {
        val chartContent: View = root.findViewById(R.id.chart_content)
        val emptyView: View = root.findViewById(R.id.empty_view)
    }
}
