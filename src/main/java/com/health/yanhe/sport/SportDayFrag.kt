/*
 * Shows one day of sport records, with distance, heat and step totals, on a day-picker page.
 * Picking a date in onDateSelected clears the list and calls loadData. loadData reads the day's
 * TodaySport rows either from the server through FamilyHelper for userId or from the local DAO
 * between the day's start and end. Both paths sum the rows into the three total fields, fill the
 * text and empty-state views, then hand the rows to showList, which builds a fresh SportAdapter
 * with this fragment as its callback. The binding is created in onCreateView and read with !!
 * elsewhere, so those calls expect the view to exist.
 */
package com.health.yanhe.sport

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.CalendarSelectListener3
import app.calendar.DayPickerFragment
import com.haibin.calendarview.Calendar
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.net.api.respond.FamilySportList
import com.health.yanhe.room.database.toTodaySportList
import ui.SportAdapter
import app.net.DaoManager
import databinding.FragmentSportDayBinding
import app.helper.DensityUtils
import app.helper.NumberUtils
import helper.setShadowStyle
import org.joda.time.DateTime
import util.dividedTimestampForEnd

class SportDayFrag : DayPickerFragment<FragmentSportDayBinding>(), CalendarSelectListener3, SportAdapter.SportCallback {
    override fun onDateSelected(calendar: Calendar) {
        val date = calendar.timeInMillis
        selectedDate = DateTime(date)
        binding!!.dateHeader.dateText.text = selectedDate.toString(dateFormat)
        // Empties the list at once, so the previous day's rows are not shown until loadData fills
        // it again.
        showList(ArrayList())
        loadData()
    }

    /**
     * Running sums for the selected day; both loadData paths reset them to zero before summing,
     * otherwise a new day would add onto the last one.
     */
    private var totalDistance = 0
    private var totalSteps = 0
    private var totalHeat = 0

    override fun loadData() {
        // Start of the selected day in whole seconds, for example 1700000000000 ms becomes
        // 1700000000.
        val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
        val endTime = selectedDate.dividedTimestampForEnd(1000)
        Log.d("getDayOxyGenData", "startTime$startTime")
        Log.d("getDayOxyGenData", "endTime$endTime")
        if (fromServer) {
            // Day totals of the followed family member come from the server
            FamilyHelper.getDay<FamilySportList>(this, userId, "SportForm", selectedDate.millis) { e, data ->
                run {
                    // A null data or null list also falls back to an empty list, so the totals
                    // below stay zero.
                    val listData = if (e == null) data?.list?.toTodaySportList() ?: emptyList() else emptyList()
                    totalDistance = 0
                    totalHeat = 0
                    totalSteps = 0
                    if (listData.isNotEmpty()) {
                        for (value in listData) {
                            totalDistance += value.runningDistance
                            totalHeat += value.heat
                            totalSteps += value.stepNum
                        }
                    }
                    binding!!.distanceText.text =
                        if (totalDistance / 1000.0 == 0.0) resources.getString(R.string.health_default_value) else DensityUtils.convertDistance(
                            NumberUtils.formatDecimal(
                                totalDistance / 1000.0
                            )
                        )
                    binding!!.heatText.text =
                        if (totalHeat == 0) resources.getString(R.string.health_default_value) else "$totalHeat"
                    binding!!.stepsText.text =
                        if (totalSteps == 0) resources.getString(R.string.health_default_value) else "$totalSteps"
                    // Here emptiness is judged by total distance, not list size, so rows whose
                    // distances sum to zero still show the empty view.
                    binding!!.stateLayout.dataView.visibility =
                        if (totalDistance == 0) View.GONE else View.VISIBLE
                    binding!!.stateLayout.emptyView.visibility =
                        if (totalDistance == 0) View.VISIBLE else View.GONE
                    // When e is non-null the list is treated as empty, so the placeholders and
                    // the empty view are shown for the selected day.
                    showList(listData)
                }
            }
        } else {
            // Local rows whose day timestamp falls between startTime and endTime; the Type and
            // UserId properties are also handed to queryRange.
            val list: List<TodaySport> = DaoManager.queryRange(
                TodaySport::class.java, TodaySportDao.Properties.DayTimestamp,
                TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId,
                startTime, endTime
            )
            totalDistance = 0
            totalHeat = 0
            totalSteps = 0
            // In this path, unlike the server path, the data or empty view is chosen by whether
            // any rows exist.
            if (list.isNotEmpty()) {
                for (value in list) {
                    totalDistance += value.runningDistance
                    totalHeat += value.heat
                    totalSteps += value.stepNum
                }
                binding!!.stateLayout.dataView.visibility = View.VISIBLE
                binding!!.stateLayout.emptyView.visibility = View.GONE
            } else {
                binding!!.stateLayout.dataView.visibility = View.GONE
                binding!!.stateLayout.emptyView.visibility = View.VISIBLE
            }
            // Dividing by 1000.0 keeps the fraction, so 2350 becomes 2.35, which is formatted and
            // passed to convertDistance; a zero total shows the default placeholder string
            // instead.
            binding!!.distanceText.text =
                if (totalDistance / 1000.0 == 0.0) resources.getString(R.string.health_default_value) else DensityUtils.convertDistance(
                    NumberUtils.formatDecimal(
                        totalDistance / 1000.0
                    )
                )
            binding!!.heatText.text =
                if (totalHeat == 0) resources.getString(R.string.health_default_value) else "$totalHeat"
            binding!!.stepsText.text =
                if (totalSteps == 0) resources.getString(R.string.health_default_value) else "$totalSteps"
            showList(list)
        }
    }

    fun showList(list: List<TodaySport>) {
        // Each call installs a new layout manager and a new adapter rather than updating the old
        // ones.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SportAdapter(context, list)
        binding!!.recyclerView.adapter = adapter
        // A row tap opens the record's detail (SportItemClickListener).
        adapter.callback = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the timestamp under the fixed key "sport", while newInstance stores it under its
        // key argument, so callers must pass "sport" for the value to be found.
        timestamp = arguments!!.getLong("sport")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sport_day,
            container,
            false
        )
        initDatePicker()

        // The title shows today's date from DensityUtils, while the date header set in
        // onDateSelected follows the picked day.
        binding!!.titleText.text = DensityUtils.formatToday()
        binding!!.contentLayout.setShadowStyle()
        return binding!!.root
    }

    companion object {
        /** The day page at timestamp (seconds, under key), for the followed member userId when fromServer. */
        @JvmStatic
        fun newInstance(key: String, timestamp: Long, fromServer: Boolean, userId: Long) = SportDayFrag().apply {
            // The timestamp goes under the caller's key, with the server flag and the member id
            // under "server" and "userId".
            arguments = Bundle().apply {
                putLong(key, timestamp)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }
}
