package models

import android.view.View
import app.epoxy.models.DetailRowModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.bloodpressure.weight2.BpDayViewChar2
import com.health.yanhe.bloodpressure.weight2.BpMonthViewChar2
import com.health.yanhe.bloodpressure.weight2.BpWeekViewChar2
import com.health.yanhe.bloodpressure.weight2.BpYearViewChar2
import com.health.yanhe.doctornew.R

/**
 * The blood-pressure chart of a detail page: the day's readings, or the week's / month's / year's
 * averages, with the selected point marked. [onSelect] gets the point the user drags to (null off
 * the data).
 */
class BpChartModel(private val type: HealthDataType) : DetailRowModel(
    when (type) {
        HealthDataType.week -> R.layout.bp_week_chart_item
        HealthDataType.month -> R.layout.bp_month_chart_item
        HealthDataType.year -> R.layout.bp_year_chart_item
        else -> R.layout.bp_day_chart_item
    }
) {
    private var list: List<VBloodPressure> = emptyList()
    private var selected: VBloodPressure? = null
    private var time = 0L
    private var onSelect: (VBloodPressure?) -> Unit = {}

    fun list(list: List<VBloodPressure>) = apply { this.list = list }

    fun data(selected: VBloodPressure?) = apply { this.selected = selected }

    /** The period's time in seconds (the month chart labels its days from it). */
    fun currentTime(time: Long) = apply { this.time = time }

    fun onSelect(onSelect: (VBloodPressure?) -> Unit) = apply { this.onSelect = onSelect }

    override fun shown() = listOf(type, list, selected, time)

    override fun bind(view: View) {
        when (view) {
            is BpDayViewChar2 -> view.apply { setData(list, selected); onPointSelectedListener = onSelect }
            is BpWeekViewChar2 -> view.apply { setData(list, selected); setOnItemSelectListener(onSelect) }
            is BpMonthViewChar2 -> view.apply {
                checkDiffList(list.toMutableList(), selected?.index ?: -1, time)
                onPressureSelectedListener = onSelect
            }
            is BpYearViewChar2 -> view.apply { setData(list, selected); onRecordListener = onSelect }
        }
    }
}
