// Stand-in for the loper7 DateTimePicker library's DateTimePicker view (not served by any registry):
// the platform DatePicker and TimePicker in a column, showing the fields its display types ask for
// (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second). It keeps the range, labels, wrap flags, text
// size and colour the app sets and reports each change in milliseconds.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar

class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val datePicker = DatePicker(context)
    val timePicker = TimePicker(context)
    var layoutId = 0; private set
    var labelsShown = true; private set
    var labels: List<String> = emptyList(); private set
    var displayTypes = intArrayOf(0, 1, 2, 3, 4, 5); private set
    var wrapTypes: List<Int> = emptyList(); private set
    var wrap = true; private set
    var textSize = 0; private set
    var themeColor = 0; private set
    var minMillisecond = 0L; private set
    var maxMillisecond = 0L; private set
    private var listener: ((Long) -> Unit)? = null
    private val calendar = Calendar.getInstance()

    init {
        orientation = VERTICAL
        addView(datePicker)
        addView(timePicker)
        timePicker.setIs24HourView(true)
        setDefaultMillisecond(0)
        timePicker.setOnTimeChangedListener { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            listener?.invoke(millisecond)
        }
    }

    val millisecond: Long get() = calendar.timeInMillis

    fun setLayout(layout: Int) { layoutId = layout }

    fun showLabel(show: Boolean) { labelsShown = show }

    fun setLabelText(year: String, month: String, day: String, hour: String, min: String, second: String) {
        labels = listOf(year, month, day, hour, min, second)
    }

    fun setDisplayType(types: IntArray?) {
        displayTypes = types ?: intArrayOf(0, 1, 2, 3, 4, 5)
        // Any of year, month or day shows the whole platform DatePicker, and a second (5) has no
        // field in TimePicker; the library gives each asked field its own wheel.
        datePicker.visibility = if (displayTypes.any { it <= 2 }) View.VISIBLE else View.GONE
        timePicker.visibility = if (displayTypes.any { it >= 3 }) View.VISIBLE else View.GONE
    }

    fun setMinMillisecond(millis: Long) {
        minMillisecond = millis
        if (millis > 0) datePicker.minDate = millis
    }

    fun setMaxMillisecond(millis: Long) {
        maxMillisecond = millis
        if (millis > 0) datePicker.maxDate = millis
    }

    /** 0 is now. */
    fun setDefaultMillisecond(millis: Long) {
        calendar.timeInMillis = if (millis > 0) millis else System.currentTimeMillis()
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, y, m, d ->
            calendar.set(y, m, d)
            listener?.invoke(millisecond)
        }
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
    }

    fun setWrapSelectorWheel(types: List<Int>, wrapSelector: Boolean) {
        wrapTypes = types
        wrap = wrapSelector
    }

    /**
     * This and setThemeColor only store the value, which the platform pickers never read; the
     * library styles its wheels with them.
     */
    fun setTextSize(size: Int) { textSize = size }

    fun setThemeColor(color: Int) { themeColor = color }

    fun setOnDateTimeChangedListener(callback: (Long) -> Unit) { listener = callback }
}
