// Stand-in for the loper7 DateTimePicker library's NumberPicker (not served by any registry): the
// platform NumberPicker, which keeps the value, range, labels and wrap flag the app sets, plus the
// library's value-change listener type.
package com.loper7.date_time_picker.number_picker

import android.content.Context
import android.util.AttributeSet

class NumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.NumberPicker(context, attrs) {

    fun interface OnValueChangeListener {
        fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int)
    }
}
