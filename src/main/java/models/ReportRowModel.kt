/*
 * Binds one report-history row on a plain view. It shows the span between the report's start and
 * end times followed by a fixed string resource, then the creation time, and attaches a caller-set
 * click listener.
 */
package models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportListResp
import java.text.SimpleDateFormat

/** One row of the report history (health_report_list_activity_item): the report's period and when it was made. */
class ReportRowModel : EpoxyModel<View>() {
    private var item = ReportListResp.ReportItem()
    private var onClickListener: View.OnClickListener? = null

    fun setId(id: String) = apply { id(id) }

    fun setItem(item: ReportListResp.ReportItem) = apply { this.item = item }

    fun setOnClickListener(listener: View.OnClickListener) = apply { onClickListener = listener }

    override fun getDefaultLayout() = R.layout.health_report_list_activity_item

    override fun bind(view: View) {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        // Times arrive in seconds. Multiplying by 1000L gives milliseconds in Long arithmetic
        // (86400 becomes 86400000) before formatting.
        view.findViewById<TextView>(R.id.tv_report_period).text = dateFormat.format(item.st * 1000L) + "-" +
            dateFormat.format(item.et * 1000L) + view.context.getString(R.string.FA0803)
        view.findViewById<TextView>(R.id.tv_create_time).text = SimpleDateFormat("yyyy/MM/dd HH:mm").format(item.ct * 1000L)
        view.setOnClickListener(onClickListener)
    }

    /**
     * Clearing the listener stops a recycled view from firing this row's click.
     */
    override fun unbind(view: View) = view.setOnClickListener(null)

    /**
     * Only the item is compared, so swapping the listener alone does not rebind the row.
     */
    override fun equals(other: Any?) = other is ReportRowModel && super.equals(other) && item == other.item

    override fun hashCode() = 31 * super.hashCode() + item.hashCode()
}
