/*
 * Mirrors one NumberPicker's value and passes each change to listener. Installing valueNotifier as
 * the picker's change listener drives this.
 */
package de

import com.loper7.date_time_picker.number_picker.NumberPicker

class SinglePickerHolder {
    var picker: NumberPicker? = null
    var value: Int = 0
    var listener: ((Int) -> Unit)? = null
    val valueNotifier = NumberPicker.OnValueChangeListener { _, _, _ -> notifyValueChanged() }
    var items: List<Int>? = null
    
    /**
     * Without a picker, the stored value is reported unchanged.
     */
    fun notifyValueChanged() {
        if (picker != null) value = picker!!.value
        listener?.let { it(value) }
    }
}
