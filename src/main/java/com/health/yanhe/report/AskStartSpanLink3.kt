/*
 * Appends string resource FA0793 to the DSL being built, styled by AskStartSpanStyle3; the
 * activity only supplies resources.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class AskStartSpanLink3(private val activity: HealthAskActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            activity.getString(R.string.FA0793).span(null, AskStartSpanStyle3)
        }
    }
}
