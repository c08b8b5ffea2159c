package app.epoxy.models

import android.view.View
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import com.health.yanhe.breath.widget.BreathDayViewChar2
import com.health.yanhe.breath.widget.BreathMonthViewChar2
import com.health.yanhe.breath.widget.BreathWeekViewChar2
import com.health.yanhe.breath.widget.BreathYearViewChar2
import health.BreathBean

/**
 * The breathing chart of a detail page: the day's readings, or the week's / month's days, or the year's
 * months, with the selected one marked. [onSelect] gets the bucket the user drags to (null off the
 * data).
 */
class BreathChartModel(private val type: HealthDataType) : DetailRowModel(
    when (type) {
        HealthDataType.week -> R.layout.breath_week_chart_item
        HealthDataType.month -> R.layout.breath_month_chart_item
        HealthDataType.year -> R.layout.breath_year_chart_item
        else -> R.layout.breath_day_chart_item
    }
) {
    private var list: List<BreathBean> = emptyList()
    private var selected: BreathBean? = null
    private var time = 0L
    private var onSelect: (BreathBean?) -> Unit = {}

    fun list(list: List<BreathBean>) = apply { this.list = list }

    fun selectData(selected: BreathBean?) = apply { this.selected = selected }

    /** The period's time in seconds (the month chart labels its days from it). */
    fun xTime(time: Long) = apply { this.time = time }

    fun onSelect(onSelect: (BreathBean?) -> Unit) = apply { this.onSelect = onSelect }

    override fun shown() = listOf(type, list, selected, time)

    override fun bind(view: View) {
        when (view) {
            is BreathDayViewChar2 -> view.apply { setData(list, selected); onSelectListener = onSelect }
            is BreathWeekViewChar2 -> view.apply { setData(list, selected); onItemSelectedListener = onSelect }
            is BreathMonthViewChar2 -> view.apply { setData(time, list, selected); setOnSelectListener(onSelect) }
            is BreathYearViewChar2 -> view.apply { setData(list, selected); onItemSelectListener = onSelect }
        }
    }
}
