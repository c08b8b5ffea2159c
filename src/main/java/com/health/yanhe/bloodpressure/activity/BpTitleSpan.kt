/*
 * Span builder that writes three colored pieces into the given SpanDsl: a grey label followed by a
 * colon, the dark goal_no_set text, and the blue FA0097 text.
 */
package com.health.yanhe.bloodpressure.activity

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class BpTitleSpan(private val activity: BpHistoryExportActivity) : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            "${activity.getString(R.string.FA0227)}: ".span {
                color("#ff666666")
            }
            "${activity.getString(R.string.goal_no_set)} ".span {
                color("#ff333333")
            }
            activity.getString(R.string.FA0097).span {
                color("#FF386BF5")
            }
        }
    }
}
