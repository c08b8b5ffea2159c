/*
 * Collects the calorie year page's views once from the inflated root: the yearly total, the latest
 * value, the month chart, the card list and the VIP limit layout, with title and summary grouped
 * in DateLayout. No values are set here.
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

/** Binding of layout/fragment_kcal_month.xml, the calorie year page (one bar a month). */
class KcalMonthBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val contentLayout: View = root.findViewById(R.id.content_layout)
    val dateLayout = DateLayout(root)
    val detailTotal: DetailContentSingleView = root.findViewById(R.id.detail_total)
    val tvLastValue: TextView = root.findViewById(R.id.tv_last_value)
    /**
     * Found by data_view; every property is non-null, so a missing id throws while the binding is
     * constructed.
     */
    val chartView: DataWeekView = root.findViewById(R.id.data_view)
    val cardList: KcalCardListView = root.findViewById(R.id.card_list)
    val vipLimitLayout: View = root.findViewById(R.id.cl_vip_limit)

    class DateLayout(root: View) {
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val tvSummary: TextView = root.findViewById(R.id.tv_summary)
    }
}
