/*
 * Builds the code-sent tip from the FA0181 string in grey, followed by a blue contact suffix that
 * depends on the item's type.
 */
package com.health.yanhe.login2

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import app.epoxy.models.CodeTipModel_ as CodeTipModel

// 验证码提示文字：灰色说明后接蓝色的手机号或邮箱
internal class TipSpannableBlock(
    private val fragment: CodeConfirmFragment,
    private val model: CodeTipModel,
) : (SpanDsl) -> Unit {

    override fun invoke(builder: SpanDsl) {
        with(builder) { fragment.getString(R.string.FA0181).span(null, GreySpanBlock) }
        with(builder) {
            // Branches on enum ordinals, so reordering the enum changes the output. Ordinals 0, 2
            // and 3 append " prefix mobile", ordinals 4 and 7 append " email", and any other
            // ordinal appends an empty blue span. For example, prefix "1" and mobile "555" give "
            // 1 555".
            when (model.item().type.ordinal) {
                0, 2, 3 -> " ${model.item().prefix} ${model.item().mobile}"

                4, 7 -> " ${model.item().email}"

                else -> ""
            }.span(null, BlueSpanBlock)
        }
    }
}
