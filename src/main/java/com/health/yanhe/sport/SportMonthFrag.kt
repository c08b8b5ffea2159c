/*
 * Shows one year of running distance as twelve monthly points: a heat chart, a total, the value of
 * the selected month and a list of the months that have distance. loadData builds one TodaySport
 * per month, either from a FamilyHelper.getMonth request for a followed member or by summing local
 * DaoManager rows month by month, and hands the list to showData. showData fills the views through
 * binding, so it needs onCreateView to have inflated the layout first. The arguments set in
 * newInstance are read under the keys "server" and "userId".
 */
package com.health.yanhe.sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.YearPickerFragment
import chart.HeatDataPoint
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.net.api.respond.FamilyHealthSportWeekDataList
import com.health.yanhe.room.database.toTodaySportList
import com.health.yanhe.step.adapter.RvItemBinder
import app.databinding.FragmentSportMonthBinding
import app.net.DaoManager
import app.helper.NumberUtils
import app.helper.DensityUtils
import com.health.yanhe.user.UserHelper
import app.helper.ViewUtils
import java.util.ArrayList
import kotlin.math.max
import org.joda.time.DateTime
import ui2.SportRecordAdapter
import units.sportUnit

class SportMonthFrag : YearPickerFragment<FragmentSportMonthBinding>() {

    companion object {
        /** The page of the own data, or of the followed member userId when fromServer. */
        @JvmStatic
        fun newInstance(fromServer: Boolean, userId: Long) = SportMonthFrag().apply {
            arguments = android.os.Bundle().apply {
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }

    /**
     * Both bounds start as January, keeping the day and time of yearStartMillis; each month's
     * range is then derived by adding i months.
     */
    override fun loadData() {
        val startTime = DateTime(yearStartMillis).monthOfYear().withMinimumValue()
        val endTime = DateTime(yearStartMillis).monthOfYear().withMinimumValue()
        if (fromServer) {
            // The request covers January of yearStartMillis through December of yearEndMillis in
            // one call, and its result is shown as it comes back, with no padding to twelve
            // entries.
            val from = DateTime(yearStartMillis).monthOfYear().withMinimumValue()
            val to = DateTime(yearEndMillis).monthOfYear().withMaximumValue()
            val fromMillis = from.millis
            val toMillis = to.millis
            FamilyHelper.getMonth(this, userId, "SportForm", fromMillis, toMillis) { _: Throwable?, result: FamilyHealthSportWeekDataList? ->
                // An error, a null or a partial result becomes an empty list, which shows the
                // empty state.
                val list = result?.result?.list?.toTodaySportList() ?: emptyList()
                showData(list)
            }
            return
        }
        val list = ArrayList<TodaySport>()
        for (i in 0..11) {
            // Bounds are epoch seconds. For i = 1 from January 1 00:00, m1 is February 1 00:00 and
            // m2 is the last millisecond of February 28 or 29, truncated to 23:59:59 by the
            // division.
            val m1 = startTime.plusMonths(i).withTimeAtStartOfDay().millis / 1000
            val m2 = endTime.plusMonths(i).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
            val currentUserId = DaoManager.userId
            var distance = 0
            for (sport in DaoManager.queryRange(
                TodaySport::class.java,
                TodaySportDao.Properties.DayTimestamp,
                TodaySportDao.Properties.Type,
                TodaySportDao.Properties.UserId,
                m1,
                m2
            )) {
                distance += sport.runningDistance
            }
            // One summary row is made per month even when nothing matched, so the local list
            // always has twelve entries, with zero distance for empty months.
            val sport = TodaySport()
            sport.type = 3
            sport.dayTimestamp = m1
            sport.runningDistance = distance
            list.add(sport)
        }
        showData(list)
    }

    fun showData(listData: List<TodaySport>) {
        var maxData = 0
        var total = 0
        for (i in listData.indices) {
            maxData = max(maxData, listData[i].runningDistance)
            total += listData[i].runningDistance
        }

        // maxData of 0 means no month has positive distance, and then the header value and list
        // are hidden and the empty view is shown.
        binding!!.chartHeader.content.visibility = if (maxData == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding!!.detailPanel.listContent.visibility = if (maxData == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding!!.detailPanel.emptyView.visibility = if (maxData == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //最大刻度
        val disUnit =
            if (UserHelper.unit == 1) {
                3218
            } else {
                3000
            }

        // Integer division plus one keeps the scale above the largest month. For example, maxData
        // 7000 with disUnit 3000 gives max 3, axis labels 0, 3, 6 and 9, and a second
        // HeatDataPoint argument of 3 * 4 * 1000 = 12000.
        val max = (maxData / disUnit) + 1
        binding!!.monthView.setYunit(
            arrayOf(
                "0",
                "" + max,
                "" + max * 2,
                "" + max * 3
            )
        )
        val listHeat = ArrayList<HeatDataPoint>(7)
        var lastItem: HeatDataPoint? = null
        // At most twelve points are charted. lastItem ends up as the latest entry with nonzero
        // distance and is the one marked selected.
        for (i in 0 until minOf(listData.size, 12)) {
            val data = HeatDataPoint(listData[i].runningDistance, max * 4 * 1000, listData[i].dayTimestamp)
            listHeat.add(data)
            if (listData[i].runningDistance != 0) {
                lastItem = data
            }
        }
        lastItem?.selected = true


        binding!!.totalView.setValue(
            if (total == 0) {
                resources.getString(R.string.health_default_value)
            } else {
                // Distances are divided by 1000 before formatting, so 12500 is shown through
                // convertDistance as the formatted 12.5.
                DensityUtils.convertDistance(NumberUtils.formatDecimal(total / 1000.0))
            })

        binding!!.tvLastValue.text = if (lastItem == null) {
            resources.getString(R.string.health_default_value)
        } else {
            "" + DensityUtils.convertDistance(NumberUtils.formatDecimal(lastItem.value / 1000.0))
        }


        binding!!.monthView.setData(listHeat)


        // Only months with positive distance are listed, newest dayTimestamp first.
        val listDetail: MutableList<TodaySport> = mutableListOf()
        for (data in listData) {
            if (data.runningDistance > 0) {
                listDetail.add(data)
            }
        }
        listDetail.sortWith { a, b -> b.dayTimestamp.compareTo(a.dayTimestamp) }
        val adapter = SportRecordAdapter(context, listDetail)
        adapter.mode = 0
        binding!!.detailList.binding.recyclerView.adapter = adapter
        // The click listener is set to do nothing.
        adapter.itemListener = {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sport_month, container, false, null)

        initYearPicker()

        // The chart starts with an empty series; showData later replaces it through setData.
        val seriesList = ArrayList<HeatDataPoint>()
        binding!!.monthView.setupAdapter(
            HeatDataPoint::class.java,
            RvItemBinder(RvItemBinder.Type.SPORT, 2) { item: HeatDataPoint ->
                binding!!.tvLastValue.text =
                    DensityUtils.convertDistance(NumberUtils.formatDecimal(item.value / 1000.0))
            },
            seriesList
        )

        // The chart title, the unit label and the total's unit all take their text from
        // sportUnit().
        binding!!.monthView.title =
            sportUnit()
        binding!!.tvUnit.text =
            sportUnit()
        binding!!.totalView.setUnit(
            sportUnit())
        ViewUtils.setShadowStyle(binding!!.totalView)
        ViewUtils.setShadowStyle(binding!!.detailList)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
