/*
 * Epoxy bound listener whose kind picks the work. Kind 0 sets the three stress pictures on an
 * image row, and any other kind sets a question row's answer icon. The companion's two shared
 * instances cover both kinds.
 */
package report

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthReportAskQuestionItemBinding
import databinding.HealthReportImageItemBinding
import app.epoxy.models.ReportAskQuestionItemModel

class ReportStressBinder(val kind: Int) : OnModelBoundListener<EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingEpoxyModel.DataBindingHolder> {
    companion object {
        val stressImages = ReportStressBinder(0)
        val askQuestion = ReportStressBinder(1)
    }

    override fun onModelBound(
        model: EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (kind) {
            // Only the image row binding is accepted; any other binding throws ClassCastException.
            0 -> {
                (holder.dataBinding as HealthReportImageItemBinding).run {
                    ivFirst.setBackgroundResource(R.drawable.pic_report_stress_1)
                    ivSecond.setBackgroundResource(R.drawable.pic_report_stress_2)
                    ivThird.setBackgroundResource(R.drawable.pic_report_stress_3)
                }
            }
            else -> {
                // Smart-casts model below and throws if bound to any other model.
                model as ReportAskQuestionItemModel
                (holder.dataBinding as HealthReportAskQuestionItemBinding).ivAnswer.setBackgroundResource(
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
