/*
 * Builds the calorie day page's binding by looking up its views once from the root. The date and
 * summary texts are grouped in a nested TimeSelect holder built from the same root.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView
import com.health.yanhe.views.DetailContentSingleView
import com.health.yanhe.views.KcalCardListView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_kcal_day.xml, the calorie day page. */
class ShareDetailBindingBase(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * shareContent is the content_layout view, typed as plain View.
     */
    val shareContent: View = root.findViewById(R.id.content_layout)
    /**
     * TimeSelect searches the whole root, not a sub-view, so its ids resolve against the entire
     * layout.
     */
    val timeSelect = TimeSelect(root)
    val kcalValue: DetailContentSingleView = root.findViewById(R.id.kcal_value)
    val tvLastKcal: TextView = root.findViewById(R.id.tv_last_kcal)
    val dayChart: DataWeekView = root.findViewById(R.id.data_view)
    val cardList: KcalCardListView = root.findViewById(R.id.card_list)
    val clVipLimit: View = root.findViewById(R.id.cl_vip_limit)

    class TimeSelect(root: View) {
        val tvDate: TextView = root.findViewById(R.id.tv_selected_date)
        val tvSummary: TextView = root.findViewById(R.id.tv_summary)
    }
}
