/*
 * Holds the views of the blood oxygen day and week pages, each found under the inflated root once
 * as its binding is built. The week binding groups its date row into a nested holder that searches
 * that same root. So the holder finds those ids anywhere in the page, not only inside one included
 * row, and a missing id in it throws while the outer binding is constructed.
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

/** Binding of layout/fragment_bo_day.xml, the blood oxygen day page (one bar an hour). */
class FragmentBoDayBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val clShare: View = root.findViewById(R.id.cl_share)
    val ivShare: ImageView = root.findViewById(R.id.iv_share)
    val tvDate: TextView = root.findViewById(R.id.tv_date)
    val tvNotSupport: TextView = root.findViewById(R.id.tv_not_support)
    val tvValue: TextView = root.findViewById(R.id.tv_value)
    val chartContent: View = root.findViewById(R.id.chart_content)
    val emptyView: View = root.findViewById(R.id.empty_view)
    /**
     * Here the chart id is bar_chart, while the week page looks up the same DataWeekView type
     * under data_view.
     */
    val barChart: DataWeekView = root.findViewById(R.id.bar_chart)
    val minMaxView: DetailContentView = root.findViewById(R.id.min_max_view)
    /**
     * Typed as plain View, so any widget carrying the id cl_vip_limit satisfies it.
     */
    val clVipLimit: View = root.findViewById(R.id.cl_vip_limit)
    val listLayout: HealthListView = root.findViewById(R.id.list_layout)
}

/** Binding of layout/fragment_bo_week.xml, the blood oxygen week page (one bar a day). */
class FragmentBoWeekBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val shareContent: View = root.findViewById(R.id.share_content)
    val ivShare: ImageView = root.findViewById(R.id.iv_share)
    /**
     * Built from root rather than a child view, so tv_title, tv_date and tv_not_support are taken
     * as the first match anywhere in the page.
     */
    val layoutDate = LayoutDate(root)
    val tvValue: TextView = root.findViewById(R.id.tv_value)
    val chartContent: View = root.findViewById(R.id.chart_content)
    val emptyView: View = root.findViewById(R.id.empty_view)
    val dataView: DataWeekView = root.findViewById(R.id.data_view)
    val minMaxView: DetailContentView = root.findViewById(R.id.min_max_view)
    val clVipLimit: View = root.findViewById(R.id.cl_vip_limit)
    val listLayout: HealthListView = root.findViewById(R.id.list_layout)

    class LayoutDate(root: View) {
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val tvDate: TextView = root.findViewById(R.id.tv_date)
        val tvNotSupport: TextView = root.findViewById(R.id.tv_not_support)
    }
}
