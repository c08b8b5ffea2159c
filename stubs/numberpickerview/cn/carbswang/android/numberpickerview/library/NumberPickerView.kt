// Stand-in for NumberPickerView (cn.carbswang, not served): the platform NumberPicker, which keeps the
// labels, range and value the app sets and calls its value-change listener on a pick. Only the
// members the app calls.
package cn.carbswang.android.numberpickerview.library

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.NumberPicker

class NumberPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    /** The wheel's text face; the platform picker draws its own, so only the choice is kept. */
    private var contentTypeface: Typeface? = null

    fun setContentTextTypeface(typeface: Typeface) {
        contentTypeface = typeface
    }

    /** Shows the label at [index] counted from the first label. */
    fun setPickedIndexRelativeToRaw(index: Int) {
        value = minValue + index
    }
}
