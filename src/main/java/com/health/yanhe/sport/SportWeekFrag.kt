/*
 * Shows one week of running distance for either the local user or a followed family member, as a
 * seven-point week chart, a weekly total, the latest active day and a list of days with activity.
 * loadData picks the source: a remote week request when isServer is set, otherwise seven per-day
 * local database queries. Both paths end in bindWeekData, which derives the chart scale and fills
 * every view. onCreateView must have run first, since bindWeekData dereferences binding with !!.
 * newInstance stores the flag and user id under "server" and "userId" in the arguments.
 */
package com.health.yanhe.sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.WeekCalendarFragment
import databinding.FragmentSportWeekBinding
import app.handlers.MultiCallback
import listeners.AdapterListeners
import comparators.SportComparators
import app.helper.DensityUtils
import app.helper.NumberUtils
import app.helper.ViewUtils
import com.health.yanhe.user.UserHelper
import ui2.SportRecordAdapter
import chart.HeatDataPoint
import app.net.DaoManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.net.api.respond.FamilyHealthSportWeekDataList
import com.health.yanhe.room.database.toTodaySportList
import com.health.yanhe.step.adapter.RvItemBinder
import java.util.Collections
import kotlin.math.max
import units.sportUnit

class SportWeekFrag : WeekCalendarFragment<FragmentSportWeekBinding>() {
    /**
     * The remote path sends both week bounds as milliseconds at start of day, while the local path
     * queries in seconds. bindWeekData runs from the callback on the remote path and directly on
     * the local path.
     */
    override fun loadData() {
        if (isServer) {
            FamilyHelper.getWeek<FamilyHealthSportWeekDataList>(
                this,
                userId,
                "SportForm",
                weekStart.withTimeAtStartOfDay().millis,
                weekEnd.withTimeAtStartOfDay().millis
            ) { _, data ->
                // On error data is null, so the week is shown empty instead of the one before.
                bindWeekData(data?.result?.list?.toTodaySportList() ?: emptyList())
            }
        } else {
            val beans: MutableList<TodaySport> = ArrayList()
            // Builds exactly seven beans, one per day counted from weekStart, so days without a
            // stored row still appear with distance 0.
            for (x in 0..6) {
                // Day bounds are in seconds to match dayTimestamp. For example, a day starting at
                // 1,700,000,000,000 ms gives 1,700,000,000.
                val startTime = weekStart.plusDays(x).withTimeAtStartOfDay().millis / 1000
                // millisOfDay().withMaximumValue() moves to the last millisecond of the same day,
                // so the range covers the whole day.
                val endTime = weekStart.plusDays(x).millisOfDay().withMaximumValue().millis / 1000
                val list = DaoManager.queryRange(
                    TodaySport::class.java,
                    TodaySportDao.Properties.DayTimestamp,
                    TodaySportDao.Properties.Type,
                    TodaySportDao.Properties.UserId,
                    startTime,
                    endTime
                )
                // Only the first matching row counts; when several rows fall on one day, the rest
                // do not reach the chart.
                var data = if(list.isNullOrEmpty()) 0 else list[0].getRunningDistance()
                val bean = TodaySport()
                bean.dayTimestamp = startTime
                bean.runningDistance = data
                beans.add(bean)
            }
            bindWeekData(beans)
        }
    }

    /**
     * Requires binding to be set, so it must not run before onCreateView. Distances are handled as
     * integers in the stored unit and divided by 1000 only for display.
     */
    fun bindWeekData(listData: List<TodaySport>) {
        var max = 0
        var total = 0
        val listSize = listData.size
        for (x in 0 until listSize) {
            max = max(listData[x].getRunningDistance(), max)
            total += listData[x].getRunningDistance()
        }
        // A week whose largest day is 0 counts as empty. The latest summary is hidden but keeps
        // its space, and the record list is swapped for the empty placeholder.
        binding!!.summaryLayout.latestLayout.setVisibility(if (max == 0) View.INVISIBLE else View.VISIBLE)
        binding!!.recordLayout.contentLayout.setVisibility(if (max == 0) View.GONE else View.VISIBLE)
        binding!!.recordLayout.emptyLayout.setVisibility(if (max == 0) View.VISIBLE else View.GONE)
        val metrics = UserHelper.unit
        val ml = if (metrics == 1) 3218 else 3000
        // Axis step with a largest day of 7000: with unit 1 this is 7000/3218+1 = 3, otherwise
        // 7000/3000+1 = 3, giving labels 0, 3, 6, 9. An empty week gives step 1.
        val y_unit: Int = max / ml + 1
        binding!!.weekView.setYunit(arrayOf<String?>("0", y_unit.toString() + "", (y_unit * 2).toString() + "", (y_unit * 3).toString() + ""))
        var lastHeat: HeatDataPoint? = null
        val dayDatas: MutableList<HeatDataPoint?> = ArrayList<HeatDataPoint?>(7)
        // Reads at most the first seven days; any extra entries are
        // not charted.
        for (i in 0 until minOf(7, listSize)) {
            val `val` = listData[i].getRunningDistance()
            val date: Long = listData[i].getDayTimestamp().toLong()
            // Every point gets the same ceiling y_unit*4*1000, for example 12000 for step 3. This
            // stays above the maximum because max < ml*y_unit and ml is below 4000.
            val point: HeatDataPoint = HeatDataPoint(`val`, y_unit * 4 * 1000, date)
            dayDatas.add(point)
            // This is overwritten on each non-zero day, so the last active day in list order ends
            // up selected and shown as latest.
            if (listData[i].getRunningDistance() != 0) {
                lastHeat = point
            }
        }
        if (lastHeat != null) {
            lastHeat.selected = true
        }
        binding!!.totalView
            .setValue(
                if (total == 0)
                    resources.getString(R.string.health_default_value)
                else
                    DensityUtils.convertDistance(NumberUtils.formatDecimal(total / 1000.0))
            )
        binding!!.tvLatest.setText(
            if (lastHeat == null)
                resources.getString(R.string.health_default_value)
            else
                DensityUtils.convertDistance(java.lang.String.valueOf(NumberUtils.formatDecimal(lastHeat.value / 1000.0)))
        )
        binding!!.weekView.setData(dayDatas)
        val dayRecord: MutableList<TodaySport> = java.util.ArrayList<TodaySport>()
        // The record list keeps only days with positive distance, so it can hold fewer than seven
        // entries. It is reordered by RECORD_ORDER independently of the chart order.
        for (bean in listData) {
            if (bean.getRunningDistance() > 0) {
                dayRecord.add(bean)
            }
        }
        Collections.sort(dayRecord, SportComparators.RECORD_ORDER)
        val adapter: SportRecordAdapter = SportRecordAdapter(context, dayRecord)
        adapter.mode = 1
        binding!!.recordList.getBinding().recyclerView.setAdapter(adapter)
        adapter.itemListener = AdapterListeners.SPORT_RECORD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sport_week, container, false, null)
        setupWeekViews()

        // The chart adapter starts from an empty list; bindWeekData later supplies the points
        // through setData.
        val beans: MutableList<HeatDataPoint> = ArrayList()
        binding!!.weekView.setupAdapter(HeatDataPoint::class.java,
            RvItemBinder(
                RvItemBinder.Type.SPORT,
                1,
                 MultiCallback(
                    this,
                    17
                )
            ), beans
        )
        var f = sportUnit()
        binding!!.weekView.title = f
        binding!!.weekView.binding.tvUnit.setText(f)
        binding!!.totalView.setUnit(sportUnit())
        binding!!.tvUnit.setText(sportUnit())
        ViewUtils.setShadowStyle(binding!!.totalView)
        ViewUtils.setShadowStyle(binding!!.recordList)
        return binding!!.root
    }

    companion object {
        /** The page of the own data, or of the followed member userId when fromServer. */
        @JvmStatic
        fun newInstance(fromServer: Boolean, userId: Long) = SportWeekFrag().apply {
            // These keys must match the names under which the page later reads its server flag and
            // user id.
            arguments = android.os.Bundle().apply {
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }
}
