/*
 * Builds one SpanStyleGreen span that reads 30≥, then the activity's R.string.FA0356 text, then
 * ≥59.
 */
package com.health.yanhe.pressure2

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class Spannable30To59(private val activity: PressureDspActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            "30≥${activity.getString(R.string.FA0356)}≥59".span(SpanStyleGreen)
        }
    }
}
