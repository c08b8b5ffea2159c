package report

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import databinding.HealthReportImageItemBinding
import models.ReportImageItemModel

object SportImageBinder : x0_2<ReportImageItemModel, j_2.a_2> {
    /**
     * Ignores model and position, so every row gets the same three sport images. The holder must
     * carry a HealthReportImageItemBinding.
     */
    override fun h(
        model: ReportImageItemModel,
        holder: j_2.a_2,
        position: Int
    ) {
        (holder.a as HealthReportImageItemBinding).run {
            ivFirst.setBackgroundResource(R.drawable.pic_report_sport_1)
            ivSecond.setBackgroundResource(R.drawable.pic_report_sport_2)
            ivThird.setBackgroundResource(R.drawable.pic_report_sport_3)
        }
    }
}
