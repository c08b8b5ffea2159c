/*
 * Appends string resource FA0791 to the DSL being built, styled by AskStartSpanStyle1; the
 * activity only supplies resources.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class AskStartSpanLink1(private val activity: HealthAskActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            activity.getString(R.string.FA0791).span(null, AskStartSpanStyle1)
        }
    }
}
