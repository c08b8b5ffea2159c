/*
 * Builds the sleep tip text: a plain string, then a 2dp margin, then a second string styled and
 * made clickable by SleepTipSpanAction.
 */
package com.health.yanhe.sleep2

import android.content.Context
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import util.dp2px

class SleepTipSpanBuilder(
        private val context: Context
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        it as SpanDsl

        it.text(context.getString(R.string.FA0465))
        // For German, a line break is added so that the clickable string starts on its own line.
        if (context.getString(R.string.lang) == "de") {
            it.text("\n")
        }

        // 2f is converted from dp to pixels and truncated to an Int.
        it.margin(context, size = 2f.dp2px().toInt())
        it.span(context.getString(R.string.FA0466), SleepTipSpanAction)
    }

}
