package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

/**
 * Builds the span text from FA0823, FA0824 and FA0698; FA0824 and FA0698 both get "#ff666666".
 */
class HealthReportSpanBlock(
    private val activity: HealthReportDetailActivity
) : Function1<SpanDsl, Unit?> {
    override fun invoke(spanDsl:SpanDsl): Unit =
        spanDsl.run {
            k(activity.getString(R.string.FA0823))
            h()
            h()
            activity.getString(R.string.FA0824).e("#ff666666").h()
            activity.getString(R.string.FA0698).j {
                e("#ff666666")
                // Only the FA0698 span receives sportImageBinder.
                c(ReportWebLinkBinder.sportImageBinder)
            }
            Unit
        }
}
