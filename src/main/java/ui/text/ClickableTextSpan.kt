/*
 * A ClickableSpan whose text colour, background, text style and click action are each optional. A
 * null value leaves that part of the paint unchanged, and a null onClick makes taps do nothing.
 */
package ui.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(
    val textColor: Int?,
    val bgColor: Int?,
    val textStyle: Int?,
    val onClick: ((View) -> Unit)?
) : ClickableSpan() {
    /**
     * super.updateDrawState is not called, so ClickableSpan's default link colour and underline
     * are not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        textColor?.let { ds.color = it }
        bgColor?.let { ds.bgColor = it }
        textStyle?.let { Typeface.defaultFromStyle(it)?.let { tf -> ds.typeface = tf } }
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)

    }
}
