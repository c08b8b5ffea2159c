/*
 * Epoxy bound listener whose kind picks the work. Kind 0 puts the three eat pictures into an image
 * row, and any other kind sets a question row's answer icon. The companion's two shared instances
 * cover both kinds.
 */
package report

import databinding.HealthReportPdfImageItemBinding

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthReportImageItemBinding
import databinding.HealthReportPdfAskQuestionItemBinding
import app.epoxy.models.ReportPdfAskQuestionItemModel

class ReportEatBinder(val kind: Int) : OnModelBoundListener<EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingEpoxyModel.DataBindingHolder> {
    companion object {
        @JvmField
        val eatImages = ReportEatBinder(0)
        @JvmField
        val pdfAskQuestion = ReportEatBinder(1)
    }

    override fun onModelBound(
        model: EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (kind) {
            // The safe cast yields null for any other binding, so the elvis falls back to the
            // screen row binding. That hard cast throws if the row is neither.
            0 -> {
                // The PDF's eating advice shows the same three pictures in its own row layout.
                (holder.dataBinding as? HealthReportPdfImageItemBinding)?.run {
                    ivPicFirst.setBackgroundResource(R.drawable.pic_report_eat_1)
                    ivPicSecond.setBackgroundResource(R.drawable.pic_report_eat_2)
                    ivPicThird.setBackgroundResource(R.drawable.pic_report_eat_3)
                } ?: (holder.dataBinding as HealthReportImageItemBinding).run {
                    ivFirst.setBackgroundResource(R.drawable.pic_report_eat_1)
                    ivSecond.setBackgroundResource(R.drawable.pic_report_eat_2)
                    ivThird.setBackgroundResource(R.drawable.pic_report_eat_3)
                }
            }
            else -> {
                // Smart-casts model for the lines below and throws if a non-zero kind is bound to
                // another model type.
                model as ReportPdfAskQuestionItemModel
                (holder.dataBinding as HealthReportPdfAskQuestionItemBinding).ivAnswer.setBackgroundResource(
                    when (model.item.answer) {
                        // Answer 0 shows the filled cancel icon, 1 the red selected icon, and
                        // anything else the normal icon.
                        0 -> R.drawable.icon_cancel_report_filled
                        1 -> R.drawable.icon_red_ask_select
                        else -> R.drawable.icon_rb_nor_report
                    }
                )
            }
        }
    }
}
