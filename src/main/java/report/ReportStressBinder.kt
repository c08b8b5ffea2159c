package report

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import databinding.HealthReportAskQuestionItemBinding
import databinding.HealthReportImageItemBinding
import app.epoxy.models.ReportAskQuestionItemModel

/**
 * kind 0 binds stress images, and any other kind binds an answer icon for a question row.
 */
class ReportStressBinder(val kind: Int) : x0_2<u_2<j_2.a_2>, j_2.a_2> {
    companion object {
        val stressImages = ReportStressBinder(0)
        val askQuestion = ReportStressBinder(1)
    }

    override fun h(
        model: u_2<j_2.a_2>,
        holder: j_2.a_2,
        position: Int
    ) {
        when (kind) {
            0 -> {
                (holder.a as HealthReportImageItemBinding).run {
                    ivFirst.setBackgroundResource(R.drawable.pic_report_stress_1)
                    ivSecond.setBackgroundResource(R.drawable.pic_report_stress_2)
                    ivThird.setBackgroundResource(R.drawable.pic_report_stress_3)
                }
            }
            else -> {
                // A non-zero kind requires a ReportAskQuestionItemModel and
                // HealthReportAskQuestionItemBinding, or the casts throw.
                model as ReportAskQuestionItemModel
                (holder.a as HealthReportAskQuestionItemBinding).ivAnswer.setBackgroundResource(
                    when (model.item.answer) {
                        0 -> R.drawable.icon_cancel_report_filled
                        1 -> R.drawable.icon_red_ask_select
                        else -> R.drawable.icon_rb_nor_report
                    }
                )
            }
        }
    }
}
