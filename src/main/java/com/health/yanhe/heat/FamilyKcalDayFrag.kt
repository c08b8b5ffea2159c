package com.health.yanhe.heat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.ClickDispatcher
import app.calendar.DayPickerFragment
import chart.HeatDataPoint
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.net.api.respond.FamilyHeatList
import com.health.yanhe.room.database.HeatFamily
import com.health.yanhe.step.adapter.RvItemBinder
import com.health.yanhenew.databinding.FragmentFamilyKcalDayBinding
import org.joda.time.DateTime

/**
 * A followed family member's calories of one day, read from the server: the day's total, an
 * hourly chart whose selected hour shows its value and time span, and the basal-calorie tip.
 */
class FamilyKcalDayFrag : DayPickerFragment<FragmentFamilyKcalDayBinding>() {

    /** Pattern of the selected hour's time span. */
    val df = "HH:mm"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The day comes from the "heat" argument; if there are no arguments, it is 0.
        timestamp = arguments?.getLong("heat") ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_family_kcal_day, container, false, null)
        initDatePicker()
        // Each tapped bar goes through RvItemBinder to showHour. The chart starts empty until
        // showDay sets its points.
        binding!!.dayChart.setupAdapter(
            HeatDataPoint::class.java,
            RvItemBinder(RvItemBinder.Type.HEAT, 0) { showHour(it) },
            ArrayList()
        )
        binding!!.tvBaseTitle.setOnClickListener(ClickDispatcher(this, 15))
        return binding!!.root
    }

    override fun loadData() {
        val day = selectedDate.withTimeAtStartOfDay()
        // Asks for the day from its midnight, in seconds. The reply is dropped if the view is gone
        // and binding is null, and a null list counts as empty.
        FamilyHelper.getDay<FamilyHeatList>(userId, "HeatForm", day.millis / 1000) { _, data ->
            if (binding != null) showDay(day, data?.list.orEmpty())
        }
    }

    /** One bar an hour of day, the latest hour with calories selected. */
    private fun showDay(day: DateTime, records: List<HeatFamily>) {
        val hours = IntArray(24)
        // Adds each record's totalHeat to the bar for its hour, converting dayTimestamp from
        // seconds to millis; two records in the same hour add up.
        records.forEach { hours[DateTime(it.dayTimestamp * 1000).hourOfDay] += it.totalHeat }
        // Worked example: if the top hour is 650, step is 650/300+1 = 3, so the labels are 0,
        // 0.3k, 0.6k and 0.9k, and 1200 is passed with each point. If every hour is 0, step is 1.
        val step = hours.max() / 300 + 1
        binding!!.dayChart.setYunit(arrayOf("0", "${step / 10f}k", "${step * 2 / 10f}k", "${step * 3 / 10f}k"))
        val points = hours.mapIndexed { hour, kcal ->
            HeatDataPoint(kcal, step * 400, day.plusHours(hour).millis / 1000)
        }
        // The last hour with calories is selected and shown. If there is none, the total and value
        // show the default text and the time span is cleared.
        val last = points.lastOrNull { it.value != 0 }
        last?.selected = true
        binding!!.dayChart.setData(points)
        binding!!.tvTotal.text = if (last == null) getString(R.string.health_default_value)
        else "${hours.sum()}${getString(R.string.kcals)}"
        if (last == null) {
            binding!!.tvValue.text = getString(R.string.health_default_value)
            binding!!.layoutDate.tvDate.text = ""
        } else showHour(last)
    }

    private fun showHour(point: HeatDataPoint) {
        binding!!.tvValue.text = "${point.value}"
        val low = DateTime(point.timestamp * 1000L)
        // Shows the hour as a span, for example 14:00-15:00 for a point at 14:00.
        binding!!.layoutDate.tvDate.text = low.toString(df) + "-" + low.plusHours(1).toString(df)
    }

    companion object
}
