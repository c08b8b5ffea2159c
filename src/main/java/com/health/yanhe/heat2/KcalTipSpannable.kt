/*
 * Builds the kcal tip text: a leading sentence, a 16 dp icon and a tail styled as a clickable link
 * through KcalTipSpanStyle.
 */
package com.health.yanhe.heat2

import android.content.Context
import app.helper.dp
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import com.itxca.spannablex.utils.DrawableSize

class KcalTipSpannable(
    private val context:Context
) : (SpanDsl) -> Unit{

    override fun invoke(dsl: SpanDsl) {
        dsl.text(context.getString(R.string.FA0943))

        // German text needs a line break before the icon
        if (context.getString(R.string.lang)=="de"){

            dsl.text("\n")
        }
        val size = DrawableSize(dp(16f).toInt(), dp(16f).toInt())
        dsl.image(context, size, dp(2f).toInt())

        // Only this last span gets the colour and the click handler.
        dsl.span(context.getString(R.string.FA0942), KcalTipSpanStyle)
    }

}
