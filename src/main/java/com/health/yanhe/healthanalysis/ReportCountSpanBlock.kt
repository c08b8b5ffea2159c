/*
 * Builds the count line of the report list title row as styled spans. A fixed leading label is
 * drawn at 14dp with no color given, then the model's count at 16dp in blue, then a trailing label
 * at 14dp in dark gray. Implementing (SpanDsl) -> Unit lets an instance be passed directly
 * wherever a span builder block is expected.
 */
package com.health.yanhe.healthanalysis

import android.content.Context
import android.graphics.Color
import app.epoxy.models.ReportTopTitleItemModel
import com.itxca.spannablex.SpanDsl
import me.jessyan.autosize.utils.AutoSizeUtils

class ReportCountSpanBlock(
    private val context: Context,
    private val model: ReportTopTitleItemModel
) : (SpanDsl) -> Unit {
    override fun invoke(it: SpanDsl) {

        with(it) {
            "已有 ".textAppearance(size = AutoSizeUtils.dp2px(context, 14f), color = null)
            model.count.textAppearance(size = AutoSizeUtils.dp2px(context, 16f), color = Color.parseColor("#ff386BF5"))
            " 项评估报告".textAppearance(size = AutoSizeUtils.dp2px(context, 14f), color = Color.parseColor("#ff333333"))
        }
    }
}

/** The report list title row's count line (MultiBindCallback's form). */
typealias ReportTopTitleText = ReportCountSpanBlock
