/*
 * Holds the views of the continuous-readings heart-rate day page, with the header and the
 * chart/empty pair gathered into holder classes built from the same root.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DetailContentView
import com.health.yanhe.views.HeartCharView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/activity_hr_rcontinuous.xml, the heart-rate day page of continuous readings. */
class ActivityHrRcontinuousBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val header = Header(root)
    val chartLayout = ChartLayout(root)
    val tvHeartRate: TextView = root.findViewById(R.id.tv_heart_rate)
    val heartChart: HeartCharView = root.findViewById(R.id.heart_chart)
    val detailContent: DetailContentView = root.findViewById(R.id.detail_content)
    val clAboutMore: View = root.findViewById(R.id.cl_about_more)

    class Header(root: View) {
        val tvDate: TextView = root.findViewById(R.id.tv_selected_date)
        val tvTime: TextView = root.findViewById(R.id.tv_time)
        // Bound to the view with id sync_view; the single-readings page names the same id
        // syncView.
        val deviceAction: View = root.findViewById(R.id.sync_view)
    }

    /**
     * Both views are looked up from the page root, not from a chart container.
     */
    class ChartLayout(root: View) {
        val chartContent: View = root.findViewById(R.id.chart_content)
        val emptyView: View = root.findViewById(R.id.empty_view)
    }
}
