/*
 * Shows a bottom-sheet date and time picker and reports the chosen moment in milliseconds through
 * callbacks. Each dialog builds its own PickerConfig when it is constructed. onCreate copies that
 * config onto the DateTimePicker and the buttons, and the picker's change listener keeps
 * selectedMillis current. onStart expands the sheet, and a tap on either button closes the dialog
 * and then runs onCancel or onTimeSelected with the last recorded value.
 */
package com.health.yanhe.healthremind.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.doctornew.R
import com.loper7.date_time_picker.DateTimePicker
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import ext.describeMillis
import ext.formatMillis

/**
 * BottomSheetTimeCardDatePicker
 */
class TimeCardDatePickerDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {
    /**
     * Built at construction, so every field read in onCreate already holds a value, with the wheel
     * labels taken from string resources.
     */
    private var params: PickerConfig? = createParams(context)

    /**
     * Stays 0 until the picker reports a change, so confirming without moving a wheel passes 0 to
     * onTimeSelected.
     */
    private var selectedMillis: Long = 0

    private var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null;


    private var cancelButton: QMUIRoundButton? = null
    private var confirmButton: QMUIRoundButton? = null
    private var numberPicker: DateTimePicker? = null
    private var titleView: TextView? = null

    companion object {
        /**
         * The lazy value is read at once, so each call simply builds a new PickerConfig for the
         * given context.
         */
        fun createParams(context: Context) = lazy {
            PickerConfig(context)
        }.value
    }

    class PickerConfig constructor(var context: Context) {
        var title: String? = null
        var defaultMillis: Long = 0
        var minMillis: Long = 0
        var maxMillis: Long = 0
        var displayType: IntArray? = null
        /**
         * 0 leaves the picker's own colours; any other value tints both the picker and the confirm
         * button.
         */
        var themeColor=0
        var layoutId =0
        var showTitle = true
        var showDivider = true
        var visibleTypes = mutableListOf<Int>()
        var onTimeSelected: ((chooseMillis: Long) -> Unit)? = null
        var onCancel: (() -> Unit)? = null



        var yearLabel: String = context.getString(R.string.pickerview_year)
        var monthLabel: String = context.getString(R.string.pickerview_month)
        var dayLabel: String = context.getString(R.string.pickerview_day)
        var hourLabel: String = context.getString(R.string.pickerview_hours)
        var minuteLabel: String = context.getString(R.string.pickerview_minutes)
        var secondLabel: String = context.getString(R.string.pickerview_seconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.remind_sheet_time_pick)
        super.onCreate(savedInstanceState)
        // The sheet container is made transparent so only the layout's own background shows; the
        // !! throws if no view with this id exists.
        val bottomSheet = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        cancelButton = findViewById(R.id.btn_cancel)
        confirmButton = findViewById(R.id.btn_confirm)
        numberPicker = findViewById(R.id.number_picker)
        titleView = findViewById(R.id.tv_title)
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // A null or empty title hides the title row entirely instead of leaving a blank line.
        if (params!!.title.isNullOrEmpty()) {
            titleView!!.visibility = View.GONE
        } else {
            titleView?.text = params!!.title
            titleView?.visibility = View.VISIBLE
        }
        numberPicker!!.setLayout(params!!.layoutId)
        numberPicker!!.showLabel(params!!.showTitle)
        numberPicker!!.setLabelText(params!!.yearLabel, params!!.monthLabel, params!!.dayLabel, params!!.hourLabel, params!!.minuteLabel, params!!.secondLabel)
        if (params!!.displayType == null) {
            // show every column by default
            params!!.displayType = intArrayOf(0, 1, 2, 3, 4, 5)
        }
        numberPicker!!.setDisplayType(params!!.displayType)
        numberPicker!!.setMinMillisecond(params!!.minMillis)
        numberPicker!!.setMaxMillisecond(params!!.maxMillis)
        numberPicker!!.setDefaultMillisecond(params!!.defaultMillis)
        numberPicker!!.setWrapSelectorWheel(params!!.visibleTypes, params!!.showDivider)
        numberPicker!!.setTextSize(15)
        if (params!!.themeColor != 0) {
            numberPicker!!.setThemeColor(params!!.themeColor)
            confirmButton!!.setTextColor(params!!.themeColor)
        }
        cancelButton!!.setOnClickListener(this)
        confirmButton!!.setOnClickListener(this)
        // Each wheel change overwrites selectedMillis, which is the value later passed to
        // onTimeSelected.
        numberPicker!!.setOnDateTimeChangedListener { millis ->
            selectedMillis = millis
            millis.formatMillis("yyyy-MM-dd ")
            describeMillis(context, millis)
        }
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully rather than at its peek height each time the dialog starts.
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onClick(v: View) {
        // The dialog is dismissed before either callback runs; a click from a view with any other
        // id only dismisses.
        dismiss()
        when (v.id) {
            R.id.btn_cancel -> {
                params?.onCancel?.invoke()
            }

            R.id.btn_confirm -> {
                params?.onTimeSelected?.invoke(selectedMillis)
            }
        }
        dismiss()
    }
}
