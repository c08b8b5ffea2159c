/*
 * Stateless singleton Epoxy listener that puts the same three sport pictures into an image row on
 * every bind. It ignores the model and position, and a holder whose binding is not
 * HealthReportImageItemBinding throws ClassCastException.
 */
package report

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthReportImageItemBinding
import models.ReportImageItemModel

object SportImageBinder : OnModelBoundListener<ReportImageItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: ReportImageItemModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        (holder.dataBinding as HealthReportImageItemBinding).run {
            ivFirst.setBackgroundResource(R.drawable.pic_report_sport_1)
            ivSecond.setBackgroundResource(R.drawable.pic_report_sport_2)
            ivThird.setBackgroundResource(R.drawable.pic_report_sport_3)
        }
    }
}
