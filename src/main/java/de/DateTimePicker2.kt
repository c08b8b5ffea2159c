/*
 * Links up to six optional NumberPicker wheels (year to second) into one timestamp. Each wheel
 * change re-reads the wheels and narrows the finer wheels' ranges so only combinations inside the
 * configured bounds can be picked. It then builds epoch milliseconds with Calendar and passes them
 * to onTimeChangedListener. The handler fields are meant to be installed on the wheels as change
 * listeners. setTime runs the other way: it widens the ranges, writes values into the wheels,
 * narrows the ranges again and emits.
 */
package de

import android.util.Log
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

class DateTimePicker2 {
    /**
     * Wheel codes use the same coding as setPicker. The list only decides which wheels receive the
     * wrap flag, and it falls back to all six when null or empty.
     */
    var pickerOrder: List<Int>? = null
    private var yearPicker: NumberPicker? = null
    private var monthPicker: NumberPicker? = null
    private var dayPicker: NumberPicker? = null
    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null
    private var secondPicker: NumberPicker? = null

    // 当前选中值（内部状态）
    private var year: Int = 0
    /**
     * Month is 1-based here, unlike Calendar.MONTH, and emitTime subtracts 1.
     */
    private var month: Int = 0
    private var day: Int = 0
    private var hour: Int = 0
    private var minute: Int = 0
    private var second: Int = 0

    // 可选限制
    var minMillis: Long = 0L
    /**
     * These floors apply only along the boundary path: minMonth applies when year equals the year
     * wheel's minValue, minDay when year and month are both at their wheel minimums, and so on
     * down to seconds. minMillis is checked only in setTime.
     */
    var minMonth: Int = 1
    var minDay: Int = 1
    var minHour: Int = 0
    var minMinute: Int = 0
    var minSecond: Int = 0

    /**
     * A maxMillis of 0 turns off the upper check in setTime. The other max fields apply only when
     * every coarser wheel sits at its maxValue.
     */
    var maxMillis: Long = 0L
    var maxMonth: Int = 12
    var maxDay: Int = 31
    var maxHour: Int = 23
    var maxMinute: Int = 59
    var maxSecond: Int = 59

    // 当前对应的时间戳
    private var _selectedMillis: Long = 0L

    /**
     * Receives milliseconds computed in the default time zone, because emitTime uses
     * Calendar.getInstance().
     */
    var onTimeChangedListener: ((Long) -> Unit)? = null
    var wrapSelectorWheel = true

    // 各 picker 的值变化监听
    val tickHandler = NumberPicker.OnValueChangeListener { _, _, _ ->
        updateDayRange()
        updatePickerRanges()
        emitTime()
    }
    val switchHandler = NumberPicker.OnValueChangeListener { _, _, _ ->
        updateDayRange()
        updatePickerRanges()
        emitTime()
    }
    /**
     * These handlers skip updateDayRange. updatePickerRanges still recomputes the day maximum from
     * the cached year and month.
     */
    val rangeHandler = NumberPicker.OnValueChangeListener { _, _, _ ->
        updatePickerRanges()
        emitTime()
    }
    val callbackHandler = NumberPicker.OnValueChangeListener { _, _, _ ->
        updatePickerRanges()
        emitTime()
    }
    val dispatchHandler = NumberPicker.OnValueChangeListener { _, _, _ ->
        updatePickerRanges()
        emitTime()
    }
    val cameraHandler = NumberPicker.OnValueChangeListener { _, _, _ ->
        updatePickerRanges()
        emitTime()
    }

    // 便捷设置方法（Builder 风格）
    // type: 0 年, 1 月, 2 日, 3 时, 4 分, 5 秒
    fun setPicker(type: Int, picker: NumberPicker): DateTimePicker2 {
        when (type) {
            0 -> yearPicker = picker
            1 -> monthPicker = picker
            2 -> dayPicker = picker
            3 -> hourPicker = picker
            4 -> minutePicker = picker
            5 -> secondPicker = picker
        }
        return this
    }

    /**
     * Sets March 1 of the year, steps back one day and checks whether that day is the 29th, which
     * happens only in a leap year.
     */
    private fun isLeapYear(year: Int): Boolean {
        val c = Calendar.getInstance()
        c.set(year, Calendar.MARCH, 1)
        c.add(Calendar.DATE, -1)
        return c.get(Calendar.DAY_OF_MONTH) == 29
    }

    // 根据年月更新日的范围
    private fun updateDayRange() {
        // Only year and month are read. A missing wheel leaves the cached value in place.
        if (yearPicker != null) year = yearPicker!!.value
        if (monthPicker != null) month = monthPicker!!.value

        // 设置2月的特殊规则
        if (month == 2) {
            if (isLeapYear(year)) {
                if (dayPicker?.maxValue != 29) {
                    dayPicker?.displayedValues = null
                    dayPicker?.minValue = 1
                    dayPicker?.maxValue = 29
                }
            } else {
                if (dayPicker?.maxValue != 28) {
                    dayPicker?.displayedValues = null
                    dayPicker?.minValue = 1
                    dayPicker?.maxValue = 28
                }
            }
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            if (dayPicker?.maxValue != 30) {
                dayPicker?.displayedValues = null
                dayPicker?.minValue = 1
                dayPicker?.maxValue = 30
            }
        } else {
            if (dayPicker?.maxValue != 31) {
                dayPicker?.displayedValues = null
                dayPicker?.minValue = 1
                dayPicker?.maxValue = 31
            }
        }

        // 检查是否需要调整最小值
        if (year == yearPicker?.minValue && month == monthPicker?.minValue) {
            dayPicker?.minValue = minDay
        }
    }

    /** 根据当前已选的年/月/日动态更新下游 pickers 的 min/max，避免无效组合 */
    private fun updatePickerRanges() {
        // 读取当前 pickers 的值
        readPickerValues()

        // 根据当前 year/month/day 设置月/日/时/分/秒 的可选范围
        if (monthPicker != null) {
            // The year bounds come from the year wheel's own range, so the caller must give that
            // wheel the intended min and max years.
            val newMonthMin = if (year == yearPicker?.minValue) minMonth else 1
            monthPicker!!.minValue = newMonthMin
            val newMonthMax = if (year == yearPicker?.maxValue) maxMonth else 12
            monthPicker!!.maxValue = newMonthMax
        }

        if (dayPicker != null) {
            val newDayMin = if (year == yearPicker?.minValue && month == monthPicker?.minValue) minDay else 1
            dayPicker!!.minValue = newDayMin
            val newDayMax = if (year == yearPicker?.maxValue && month == monthPicker?.maxValue) maxDay else run {
                val yyyy = year
                readPickerValues()
                when (month) {
                    2 -> if (isLeapYear(yyyy)) 29 else 28
                    4, 6, 9, 11 -> 30
                    else -> 31
                }
            }
            dayPicker!!.maxValue = newDayMax
        }

        if (hourPicker != null) {
            // For example, minHour=8 applies only while year, month and day all sit at their wheel
            // minimums; on any later day hours span 0..23.
            val newHourMin = if (year == yearPicker?.minValue && month == monthPicker?.minValue && day == dayPicker?.minValue) minHour else 0
            hourPicker!!.minValue = newHourMin
            val newHourMax = if (year == yearPicker?.maxValue && month == monthPicker?.maxValue && day == dayPicker?.maxValue) maxHour else 23
            hourPicker!!.maxValue = newHourMax
        }

        if (minutePicker != null) {
            val newMinMin = if (year == yearPicker?.minValue && month == monthPicker?.minValue && day == dayPicker?.minValue && hour == hourPicker?.minValue
            ) minMinute else 0
            minutePicker!!.minValue = newMinMin
            val newMinMax = if (year == yearPicker?.maxValue && month == monthPicker?.maxValue && day == dayPicker?.maxValue && hour == hourPicker?.maxValue
            ) maxMinute else 59
            minutePicker!!.maxValue = newMinMax
        }

        if (secondPicker != null) {
            val newSecMin = if (year == yearPicker?.minValue && month == monthPicker?.minValue && day == dayPicker?.minValue && hour == hourPicker?.minValue
                && minute == minutePicker?.minValue
            ) minSecond else 0
            secondPicker!!.minValue = newSecMin
            val newSecMax = if (year == yearPicker?.maxValue && month == monthPicker?.maxValue && day == dayPicker?.maxValue && hour == hourPicker?.maxValue
                && minute == minutePicker?.maxValue
            ) maxSecond else 59
            secondPicker!!.maxValue = newSecMax
        }

        // 保持原有 pickerOrder 的 wrapSelectorWheel 设置
        setPickerOrder(pickerOrder, wrapSelectorWheel)
    }

    fun emitTime() {
        // 读取当前 pickers 的值
        readPickerValues()
        Log.d("DateTimePicker", "${year}-${month}-${day} ${hour}:${minute}:${second}")
        // 计算时间戳（Calendar.MONTH 从 0 开始）
        val cal = Calendar.getInstance()
        // The indexed set is Calendar.set(year, month, date, hourOfDay, minute, second); month - 1
        // makes the month 0-based. MILLISECOND keeps the current instant's value because the
        // Calendar is not cleared.
        cal[year, month - 1, day, hour, minute] = second
        val newMillis = cal.timeInMillis
        _selectedMillis = newMillis
        // Fires on every emit, including the one at the end of setTime.
        onTimeChangedListener?.let { (it)(newMillis) }
    }

    /** 程序调用：根据时间戳设置 pickers（并触发范围更新与回调） */
    fun setTime(millis: Long) {
        // Zero or a negative value means the current time.
        val t = if (millis <= 0L) System.currentTimeMillis() else millis
        // 超出最小/最大时间时不处理
        if (t < minMillis) return
        // maxMillis in 1 until t holds only when maxMillis is positive and below t. For example,
        // maxMillis=1000 and t=1500 returns with no state change and no callback.
        if (maxMillis in 1L until t) return
        val cal = Calendar.getInstance()
        cal.timeInMillis = t
        // 更新内部值
        year = cal[Calendar.YEAR]
        month = cal[Calendar.MONTH] + 1
        day = cal[Calendar.DAY_OF_MONTH]
        hour = cal[Calendar.HOUR_OF_DAY]
        minute = cal[Calendar.MINUTE]
        second = cal[Calendar.SECOND]
        _selectedMillis = t
        // 同步到 UI（先放开下游范围，避免按旧范围截断）
        monthPicker?.minValue = 1
        monthPicker?.maxValue = 12
        dayPicker?.minValue = 1
        dayPicker?.maxValue = 31
        hourPicker?.minValue = 0
        hourPicker?.maxValue = 23
        minutePicker?.minValue = 0
        minutePicker?.maxValue = 59
        secondPicker?.minValue = 0
        secondPicker?.maxValue = 59
        yearPicker?.value = year
        monthPicker?.value = month
        dayPicker?.value = day
        hourPicker?.value = hour
        minutePicker?.value = minute
        secondPicker?.value = second
        // 更新 picker 范围以反映当前选择
        updatePickerRanges()

        // 触发回调
        emitTime()
    }

    /**
     * Stores both arguments, then sets wrap only on the listed wheels; unlisted wheels keep their
     * current wrap setting. Codes outside 0..5 are skipped.
     */
    fun setPickerOrder(order: List<Int>?, wrapSelectorWheel: Boolean) {
        this.wrapSelectorWheel = wrapSelectorWheel
        pickerOrder =
            order.takeIf { !it.isNullOrEmpty() } ?: arrayListOf(0, 1, 2, 3, 4, 5)
        pickerOrder?.forEach { order ->
            when (order) {
                0 -> yearPicker?.wrapSelectorWheel = wrapSelectorWheel
                1 -> monthPicker?.wrapSelectorWheel = wrapSelectorWheel
                2 -> dayPicker?.wrapSelectorWheel = wrapSelectorWheel
                3 -> hourPicker?.wrapSelectorWheel = wrapSelectorWheel
                4 -> minutePicker?.wrapSelectorWheel = wrapSelectorWheel
                5 -> secondPicker?.wrapSelectorWheel = wrapSelectorWheel
            }
        }
    }

    /**
     * A missing wheel leaves its field untouched, so values set by setTime remain for wheels that
     * are absent.
     */
    private fun readPickerValues() {
        if (yearPicker != null) year = yearPicker!!.value
        if (monthPicker != null) month = monthPicker!!.value
        if (dayPicker != null) day = dayPicker!!.value
        if (hourPicker != null) hour = hourPicker!!.value
        if (minutePicker != null) minute = minutePicker!!.value
        if (secondPicker != null) second = secondPicker!!.value
    }
}
