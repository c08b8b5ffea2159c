// Stand-in for the loper7 DateTimePicker library (not served by any registry): the card dialog the
// app builds, over the platform DatePicker and, for the hour and minute fields, TimePicker. It keeps the
// values the app sets and calls its listeners.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    val datePicker = DatePicker(context)

    /** Shown instead of the date picker when only time fields (display types 3 and up) are asked for. */
    val timePicker = TimePicker(context)
    private val timeOnly = builder.displayTypes.isNotEmpty() && builder.displayTypes.all { it >= 3 }

    /** The hour and minute are picked too (display types 3 and 4), below the date unless [timeOnly]. */
    private val withTime = builder.displayTypes.any { it >= 3 }

    init {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = if (builder.defaultTime > 0) builder.defaultTime else System.currentTimeMillis()
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
        if (builder.maxTime > 0) datePicker.maxDate = builder.maxTime
        if (builder.minTime > 0) datePicker.minDate = builder.minTime
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(context).apply { text = builder.title; gravity = Gravity.CENTER })
        if (!timeOnly) root.addView(datePicker)
        if (withTime) {
            timePicker.setIs24HourView(true)
            timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
            timePicker.minute = calendar.get(Calendar.MINUTE)
            root.addView(timePicker)
        }
        val buttons = LinearLayout(context)
        buttons.addView(Button(context).apply {
            text = builder.cancelText
            setOnClickListener { builder.onCancel?.invoke(); dismiss() }
        })
        buttons.addView(Button(context).apply {
            text = builder.chooseText
            setOnClickListener {
                val chosen = Calendar.getInstance()
                // clear() zeroes every field and no field here picks seconds, so the result always
                // has 0 seconds even when type 5 is asked; the library offers a second wheel.
                chosen.clear()
                chosen.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                if (withTime) {
                    chosen.set(Calendar.HOUR_OF_DAY, timePicker.hour)
                    chosen.set(Calendar.MINUTE, timePicker.minute)
                }
                builder.onChoose?.invoke(chosen.timeInMillis)
                dismiss()
            }
        })
        root.addView(buttons)
        setContentView(root)
    }

    /**
     * The dialog reads only title, displayTypes, defaultTime, maxTime, minTime, the button texts
     * and the listeners; model, backNow, pickerLayout, wrapSelectorWheel, themeColor, dateLabel
     * and focusDateInfo are stored but ignored, whereas the library's card dialog applies them.
     */
    class Builder(private val context: Context) {
        var title: String? = null
        var displayTypes: List<Int> = emptyList()
        var model = 0
        var backNow = true
        var defaultTime = 0L
        var pickerLayout = 0
        var maxTime = 0L
        var minTime = 0L
        var wrapSelectorWheel = true
        var themeColor = 0
        var dateLabel = true
        var focusDateInfo = true
        var chooseText: String? = null
        var cancelText: String? = null
        var onChoose: ((Long) -> Unit)? = null
        var onCancel: (() -> Unit)? = null

        fun setTitle(value: String) = apply { title = value }
        fun setDisplayType(value: List<Int>) = apply { displayTypes = value }
        fun setBackGroundModel(value: Int) = apply { model = value }
        fun showBackNow(value: Boolean) = apply { backNow = value }
        fun setDefaultTime(value: Long) = apply { defaultTime = value }
        fun setPickerLayout(value: Int) = apply { pickerLayout = value }
        fun setMaxTime(value: Long) = apply { maxTime = value }
        fun setMinTime(value: Long) = apply { minTime = value }
        fun setWrapSelectorWheel(value: Boolean) = apply { wrapSelectorWheel = value }
        fun setThemeColor(value: Int) = apply { themeColor = value }
        fun showDateLabel(value: Boolean) = apply { dateLabel = value }
        fun showFocusDateInfo(value: Boolean) = apply { focusDateInfo = value }
        fun setOnChoose(text: String, listener: (Long) -> Unit) = apply { chooseText = text; onChoose = listener }
        fun setOnCancel(text: String, listener: () -> Unit) = apply { cancelText = text; onCancel = listener }
        fun setTimeTypeList(value: List<Int>) = setDisplayType(value)
        fun showTitle(value: Boolean) = apply { if (!value) title = null }
        fun onSure(text: String, listener: (Long) -> Unit) = setOnChoose(text, listener)
        fun onCancel(text: String, listener: () -> Unit) = setOnCancel(text, listener)
        fun build() = CardDatePickerDialog(context, this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
