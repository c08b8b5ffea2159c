/*
 * Epoxy calls onModelBound each time the header model is bound, and it fills the header's two text
 * views from ReportState.
 */
package report

import android.app.Activity
import android.widget.TextView
import app.epoxy.models.ReportPdfHeaderModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.ReportHelper

/** Binds the PDF's first-page header: the report's title, its creation day and the page number out of [totalPage]. */
class ListenerRunnable(
    private val activity: Activity,
    private val totalPage: Int,
    private val state: ReportState
) : OnModelBoundListener<ReportPdfHeaderModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: ReportPdfHeaderModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val root = holder.dataBinding.root
        // reportDetail must be loaded before the header binds; its ct is in seconds, so it is
        // scaled to milliseconds for the date format.
        root.findViewById<TextView>(R.id.tv_header_title).text = activity.getString(R.string.FA0649) + "  " +
            ReportHelper.dateFormat.format(state.reportDetail!!.report.ct * 1000L)
        // The header always reads page 1.
        root.findViewById<TextView>(R.id.tv_header_page).text = "${activity.getString(R.string.FA0844)} 1/$totalPage"
    }
}
