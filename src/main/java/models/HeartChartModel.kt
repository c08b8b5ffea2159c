package models

import android.view.View
import app.epoxy.models.DetailRowModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.weight2.HeartDayViewChar2
import com.health.yanhe.bloodpressure.weight2.HeartMonthViewChar2
import com.health.yanhe.bloodpressure.weight2.HeartWeekViewChar2
import com.health.yanhe.bloodpressure.weight2.HeartYearViewChar2
import com.health.yanhe.doctornew.R
import health.HeartRateBean

/**
 * The heart-rate chart of a detail page: the day's readings, or the week's / month's / year's
 * ranges, with the selected point marked. [onSelect] gets the point the user drags to (null off
 * the data).
 */
class HeartChartModel(private val type: HealthDataType) : DetailRowModel(
    when (type) {
        HealthDataType.week -> R.layout.heart_week_chart_item
        HealthDataType.month -> R.layout.heart_month_chart_item
        HealthDataType.year -> R.layout.heart_year_chart_item
        else -> R.layout.heart_day_chart_item
    }
) {
    private var list: List<HeartRateBean> = emptyList()
    private var selected: HeartRateBean? = null
    private var time = 0L
    private var onSelect: (HeartRateBean?) -> Unit = {}

    fun list(list: List<HeartRateBean>) = apply { this.list = list }

    fun list() = list

    fun selectData(selected: HeartRateBean?) = apply { this.selected = selected }

    /** The period's time in seconds (the month chart labels its days from it). */
    fun xTime(time: Long) = apply { this.time = time }

    fun onSelect(onSelect: (HeartRateBean?) -> Unit) = apply { this.onSelect = onSelect }

    override fun shown() = listOf(type, list, selected, time)

    override fun bind(view: View) {
        when (view) {
            is HeartDayViewChar2 -> view.apply { setData(list, selected); setOnSelectListener(onSelect) }
            is HeartWeekViewChar2 -> view.apply { setData(list, selected); setOnSelectListener(onSelect) }
            is HeartMonthViewChar2 -> view.apply { setData(time, list, selected); setOnSelectListener(onSelect) }
            is HeartYearViewChar2 -> view.apply { setData(list, selected); setOnSelectListener(onSelect) }
        }
    }
}
