/*
 * Shows one week of sleep as a bar chart with totals, averages and per-phase rows, fed either from
 * a server week request or from the local database. loadData builds seven per-day SleepDayData
 * records starting at weekStart and passes them to bindWeekData. bindWeekData sums the week, marks
 * the latest day with sleep as the selected bar, and fills the summary views. onCreateView must
 * have inflated binding before any data is bound, because bindWeekData writes through it. Tapping
 * a bar swaps in that day's total and date.
 */
package com.health.yanhe.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.health.yanhe.App
import com.alibaba.android.arouter.launcher.ARouter
import app.calendar.WeekCalendarFragment
import click.ViewClickHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.SleepDayData
import com.health.yanhe.fragments.DataBean.SleepDayDataDao
import com.health.yanhe.net.api.respond.FamilyHealthSleepWeekDataList
import com.health.yanhe.room.database.toSleepDayDataList
import app.net.DaoManager
import databinding.FragmentSleepWeekBinding
import app.helper.DurationSpanUtils
import app.helper.ViewUtils
import org.joda.time.DateTime
import chart.SleepDayItem
import chart.SleepDayItemBinder
import java.util.ArrayList

class SleepWeekFrag : WeekCalendarFragment<FragmentSleepWeekBinding?>() {
    public override fun loadData() {
        // isServer picks between a week fetched through FamilyHelper for userId and a day-by-day
        // query of the local database.
        if (isServer) {
            //获取睡眠周数据
            FamilyHelper.getWeek<FamilyHealthSleepWeekDataList>(
                this,
                userId,
                "SleepForm",
                weekStart.withTimeAtStartOfDay().millis,
                weekEnd.withTimeAtStartOfDay().millis
            ) { data ->
                val serverList = data?.result?.list?.toSleepDayDataList() ?: emptyList()
                // Server entries are matched to days by position, not by their own timestamps. Any
                // index past the end of a short or null list gets an empty record, so bindWeekData
                // always receives seven entries.
                bindWeekData(
                    List(REQ_DAY_NUM) { i ->
                        serverList.getOrNull(i) ?: SleepDayData().apply {
                            // The stamp is the last millisecond of day i, 23:59:59.999, divided
                            // into whole seconds, so it is the day's start plus 86399 seconds.
                            dayTimestamp =
                                weekStart.plusDays(i).millisOfDay().withMaximumValue().millis / 1000
                        }
                    }
                )
            }
        } else {
            val list: MutableList<SleepDayData> = ArrayList<SleepDayData>()
            for (i in 0..<REQ_DAY_NUM) {
                // records of the day i, between its start and its end, in seconds
                val sleepDayDatas: List<SleepDayData> =
                    DaoManager.queryRange(
                        SleepDayData::class.java,
                        SleepDayDataDao.Properties.DayTimestamp,
                        SleepDayDataDao.Properties.Type,
                        SleepDayDataDao.Properties.UserId,
                        weekStart.plusDays(i).withTimeAtStartOfDay().millis / 1000,
                        weekStart.plusDays(i).millisOfDay().withMaximumValue().millis / 1000
                    )
                // A day may hold several records: the sleep phases are added up, while quality
                // keeps the value of the last record in query order.
                var deepSleep = 0
                var lightSleep = 0
                var quality = 0
                var wake = 0
                for (sleepDayData in sleepDayDatas) {
                    deepSleep += sleepDayData.deepSleep
                    lightSleep += sleepDayData.lightSleep
                    wake += sleepDayData.wake
                    quality = sleepDayData.quality
                }
                val sleepDayData = SleepDayData()
                sleepDayData.deepSleep = deepSleep
                sleepDayData.lightSleep = lightSleep
                sleepDayData.dayTimestamp =
                    weekStart.plusDays(i).millisOfDay().withMaximumValue().millis / 1000
                sleepDayData.wake = wake
                sleepDayData.quality = quality
                // Wake time is left out of total, so 120 deep, 300 light and 30 wake give a total
                // of 420.
                sleepDayData.total = deepSleep + lightSleep
                list.add(sleepDayData)
            }
            bindWeekData(list)
        }
    }

    /**
     * Reads indexes 0 to 6, so it needs at least seven entries. Days whose total is 0 are not
     * counted in onDayNum and so do not lower the averages.
     */
    fun bindWeekData(listWeek: List<SleepDayData>) {
        val sleepTotal = ArrayList<SleepDayItem>(REQ_DAY_NUM)
        var onDayNum = 0
        var lastAvailableWeekItem: SleepDayItem? = null
        var totalDeep = 0
        var totalLight = 0
        var totalWake = 0
        var totalSleep = 0
        var totalQuality = 0
        var totalQualityNum = 0
        for (i in 0..6) {
            totalDeep += listWeek.get(i).deepSleep
            totalLight += listWeek.get(i).lightSleep
            totalWake += listWeek.get(i).wake
            // Recomputed on every pass; only its value after the loop is used.
            totalSleep = totalDeep + totalLight
            totalQuality += listWeek.get(i).quality
            if (listWeek.get(i).total != 0) {
                onDayNum++
            }
            if (listWeek.get(i).quality != 0) {
                totalQualityNum++
            }

            val weekSleepBean = SleepDayItem(listWeek.get(i))
            sleepTotal.add(weekSleepBean)
            // Later days overwrite earlier ones, so this ends as the last day in the week with a
            // nonzero total.
            if (listWeek.get(i).total != 0) {
                lastAvailableWeekItem = weekSleepBean
            }
        }
        // When no day has sleep, the date label is hidden and the total shows the default value.
        binding!!.dateBar.tvDate.setVisibility(if (lastAvailableWeekItem == null) View.INVISIBLE else View.VISIBLE)
        if (lastAvailableWeekItem != null) {
            lastAvailableWeekItem.selected = true
            binding!!.dateBar.tvDate.setText(
                DateTime(lastAvailableWeekItem.data.dayTimestamp * 1000)
                    .toString(shortDatePattern)
            )
        }
        binding!!.stateLayout.dataContent.setVisibility(if (totalSleep == 0) View.GONE else View.VISIBLE)
        binding!!.stateLayout.emptyView.setVisibility(if (totalSleep == 0) View.VISIBLE else View.GONE)
        binding!!.weekChart.setData(sleepTotal)
        binding!!.tvTotal.setText(
            if (lastAvailableWeekItem == null)
                resources.getString(R.string.health_default_value)
            else
                DurationSpanUtils.buildAvailableDurationSpan(context, lastAvailableWeekItem.data.total)
        )

        // The average is taken over days with sleep only. For example, 420 and 480 on two days
        // with the rest empty gives 900 / 2 = 450. A totalSleep of 0 gives 0 without dividing.
        val onDayAvg = if (totalSleep == 0) 0 else Math.round(totalSleep.toFloat() / onDayNum)
        val onDayAvgStr: String = DurationSpanUtils.buildDurationSpan(
            context, onDayAvg
        ).toString()

        binding!!.detailContent.setLeftValue(
            if (totalSleep == 0) App.get().getString(R.string.health_default_value) else onDayAvgStr
        )
        // Quality is averaged over days with a nonzero quality, so 80 and 90 on two days give 85.
        // This count is separate from onDayNum.
        binding!!.detailContent.setRightValue(
            if (totalQuality == 0) App.get().getString(R.string.health_default_value) else "" + Math.round(
                totalQuality.toFloat() / totalQualityNum
            )
        )
        // The deep, light and awake rows all divide by onDayNum. As a result, awake time is also
        // averaged over days with sleep.
        binding!!.detailList.getBinding().tvDeepSleep.setText(
            DurationSpanUtils.buildDurationSpanList(
                context,
                if (totalSleep == 0) 0 else Math.round(totalDeep.toFloat() / onDayNum)
            )
        )
        binding!!.detailList.getBinding().tvLightSleep.setText(
            DurationSpanUtils.buildDurationSpanList(
                context,
                if (totalSleep == 0) 0 else Math.round(totalLight.toFloat() / onDayNum)
            )
        )
        binding!!.detailList.getBinding().tvAwake.setText(
            DurationSpanUtils.buildDurationSpanList(
                context,
                if (totalSleep == 0) 0 else Math.round(totalWake.toFloat() / onDayNum)
            )
        )
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, and every later step in this method and in bindWeekData
        // dereferences it with !!.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sleep_week,
            container,
            false,
            null
        )
        setupWeekViews()
        val onItemBinders = ArrayList<SleepDayItem>()
        // A tapped day shows its sleep and its date.
        binding!!.weekChart.setupAdapter(
            SleepDayItem::class.java,
            SleepDayItemBinder(1) { item ->
                binding!!.tvTotal.text = DurationSpanUtils.buildAvailableDurationSpan(context, item.data.total)
                // dayTimestamp is in seconds and is multiplied by 1000 for DateTime, which takes
                // milliseconds.
                binding!!.dateBar.tvDate.text = DateTime(item.data.dayTimestamp * 1000).toString(shortDatePattern)
            },
            onItemBinders
        )
        ViewUtils.setShadowStyle(binding!!.clAboutMore)
        ViewUtils.setShadowStyle(binding!!.detailContent)
        ViewUtils.setShadowStyle(binding!!.detailList)
        // Opens the routed web view page with sleepAboutUrl, passing the EXTRA_TITLE_FORM_WEB flag
        // as true.
        ViewClickHelper.setOnClick(binding!!.clAboutMore) {
            ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", sleepAboutUrl())
                .navigation(activity)
        }
        return binding!!.root
    }

    companion object {
        /** The page of the own data, or of the followed member userId when fromServer. */
        @JvmStatic
        fun newInstance(fromServer: Boolean, userId: Long) = SleepWeekFrag().apply {
            // The arguments are stored under the keys "server" and "userId".
            arguments = Bundle().apply {
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }

        /**
         * Number of days in one week. It is used both as the number of records loadData builds and
         * as the chart list capacity.
         */
        private const val REQ_DAY_NUM = 7
    }
}
