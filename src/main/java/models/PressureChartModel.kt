package models

import android.view.View
import app.epoxy.models.DetailRowModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import com.health.yanhe.pressure2.widget.PressureDayViewChar2
import com.health.yanhe.pressure2.widget.PressureMonthViewChar2
import com.health.yanhe.pressure2.widget.PressureWeekViewChar2
import com.health.yanhe.pressure2.widget.PressureYearViewChar2
import health.VPressureBean

/**
 * The stress chart of a detail page: the day's hours, or the week's / month's days, or the year's
 * months, with the selected one marked. [onSelect] gets the bucket the user drags to (null off the
 * data).
 */
class PressureChartModel(private val type: HealthDataType) : DetailRowModel(
    when (type) {
        HealthDataType.week -> R.layout.pressure_week_chart_item
        HealthDataType.month -> R.layout.pressure_month_chart_item
        HealthDataType.year -> R.layout.pressure_year_chart_item
        else -> R.layout.pressure_day_chart_item
    }
) {
    private var list: List<VPressureBean> = emptyList()
    private var selected: VPressureBean? = null
    private var time = 0L
    private var onSelect: (VPressureBean?) -> Unit = {}

    fun list(list: List<VPressureBean>) = apply { this.list = list }

    fun selectData(selected: VPressureBean?) = apply { this.selected = selected }

    /** The period's time in seconds (the month chart labels its days from it). */
    fun xTime(time: Long) = apply { this.time = time }

    fun onSelect(onSelect: (VPressureBean?) -> Unit) = apply { this.onSelect = onSelect }

    override fun shown() = listOf(type, list, selected, time)

    override fun bind(view: View) {
        when (view) {
            is PressureDayViewChar2 -> view.apply { setData(list, selected); setOnSelectListener(onSelect) }
            is PressureWeekViewChar2 -> view.apply { setData(list, selected); setOnSelectListener(onSelect) }
            is PressureMonthViewChar2 -> view.apply { setData(time, list, selected); setOnSelectListener(onSelect) }
            is PressureYearViewChar2 -> view.apply { setData(list, selected); setOnSelectListener(onSelect) }
        }
    }
}
