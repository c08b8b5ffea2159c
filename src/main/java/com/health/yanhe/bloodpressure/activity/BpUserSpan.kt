/*
 * Span builder that writes one dark line: the FA0227 label, a colon, then UserHelper.email passed
 * through hiddenUserName.
 */
package com.health.yanhe.bloodpressure.activity

import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import com.itxca.spannablex.SpanDsl
import helper.hiddenUserName

class BpUserSpan(private val activity: BpHistoryExportActivity) : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            "${activity.getString(R.string.FA0227)}: ${hiddenUserName(UserHelper.email)}".span {
                color("#ff333333")
            }
        }
    }
}
