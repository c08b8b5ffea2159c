/*
 * Builds a span text block: the FA0823 text, a blank line, FA0824 in gray on its own line, then a
 * gray clickable FA0698 span.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class HealthReportSpanBlock(
    private val activity: HealthReportDetailActivity
) : Function1<SpanDsl, Unit> {
    override fun invoke(spanDsl:SpanDsl): Unit =
        spanDsl.run {
            activity.getString(R.string.FA0823).text()
            Unit.newline()
            Unit.newline()
            activity.getString(R.string.FA0824).color("#ff666666").newline()
            activity.getString(R.string.FA0698).span {
                color("#ff666666")
                // A tap on that span goes straight to the onClick of
                // ReportWebLinkBinder.sportImageBinder, with the tapped view.
                clickable { v, _ -> ReportWebLinkBinder.sportImageBinder.onClick(v) }
            }
            Unit
        }
}

/** The report's references, with the link to the guideline ([ReportLinkExplainDialog]). */
fun explainLinkText(activity: HealthReportDetailActivity) = HealthReportSpanBlock(activity)
