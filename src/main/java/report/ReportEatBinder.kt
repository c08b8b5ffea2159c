package report

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import databinding.HealthReportImageItemBinding
import databinding.HealthReportPdfAskQuestionItemBinding
import app.epoxy.models.ReportPdfAskQuestionItemModel

/**
 * kind 0 binds eat images, and any other kind binds a question answer icon.
 */
class ReportEatBinder(val kind: Int) : x0_2<u_2<j_2.a_2>, j_2.a_2> {
    companion object {
        val eatImages = ReportEatBinder(0)
        val pdfAskQuestion = ReportEatBinder(1)
    }

    override fun h(
        model: u_2<j_2.a_2>,
        holder: j_2.a_2,
        position: Int
    ) {
        when (kind) {
            0 -> {
                (holder.a as HealthReportImageItemBinding).run {
                    ivFirst.setBackgroundResource(R.drawable.pic_report_eat_1)
                    ivSecond.setBackgroundResource(R.drawable.pic_report_eat_2)
                    ivThird.setBackgroundResource(R.drawable.pic_report_eat_3)
                }
            }
            else -> {
                // A non-zero kind requires a ReportPdfAskQuestionItemModel and its matching
                // binding, or the casts throw.
                model as ReportPdfAskQuestionItemModel
                (holder.a as HealthReportPdfAskQuestionItemBinding).ivAnswer.setBackgroundResource(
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
