/*
 * Passes the FA0657 string to the span builder's k call and returns Unit.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

internal class ReportSpanTextBlock1(
    private val activity: HealthReportDetailActivity
) : Function1<SpanDsl, Unit?> {
    override fun invoke(dsl:SpanDsl): Unit = dsl.run{ k(activity.getString(R.string.FA0657)) }

}
