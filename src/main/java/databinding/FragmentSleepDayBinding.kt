/*
 * Holds the sleep day page's views, each found once under root when the binding is built.
 * LayoutDate and LayoutData are plain holders built from that same root, so their lookups span the
 * whole page rather than one included layout. A missing id or a view of another type throws during
 * construction.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.github.mikephil.charting.charts.PieChart
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DetailContentView
import com.health.yanhe.views.HealthScopeChartView
import com.health.yanhe.views.SleepStageListView
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

/** Binding of layout/fragment_sleep_day.xml, the sleep day page: the night's stages, pie, totals and quality. */
class FragmentSleepDayBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val layoutDate = LayoutDate(root)
    val layoutData = LayoutData(root)
    val tvSleepTotal: TextView = root.findViewById(R.id.tv_sleep_total)
    val sleepCard: QMUIConstraintLayout = root.findViewById(R.id.sleep_card)
    val sleepScopeView: HealthScopeChartView = root.findViewById(R.id.sleep_scope_view)
    /**
     * The pie is an MPAndroidChart PieChart, so the view with id pie_chart must be that class or a
     * subclass, or the cast throws.
     */
    val pieChart: PieChart = root.findViewById(R.id.pie_chart)
    val detailContent: DetailContentView = root.findViewById(R.id.detail_content)
    val detailList: SleepStageListView = root.findViewById(R.id.detail_list)
    val clAboutMore: QMUIConstraintLayout = root.findViewById(R.id.cl_about_more)

    class LayoutDate(root: View) {
        // The property is named tvDate but reads the id tv_selected_date.
        val tvDate: TextView = root.findViewById(R.id.tv_selected_date)
        val tvSleepRange: TextView = root.findViewById(R.id.tv_sleep_range)
    }

    /** The night's charts, and the text shown instead of them on a night without sleep. */
    class LayoutData(root: View) {
        val clData: View = root.findViewById(R.id.cl_data)
        val layoutEmpty: View = root.findViewById(R.id.layout_empty)
    }
}
