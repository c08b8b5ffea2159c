/*
 * Shows a year of sleep as twelve monthly records in a bar chart with averaged summaries. loadData
 * builds the twelve SleepDayData records, either from a family member's server response padded to
 * twelve or by averaging local daily records month by month, and both paths end in showData.
 * showData sums the months, selects the latest month with sleep, and fills the date label, chart,
 * average and detail views from those sums. onCreateView must run first, because it creates the
 * binding that showData writes through and sets up the chart adapter whose item callback updates
 * the date label.
 */
package com.health.yanhe.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.health.yanhe.App
import com.alibaba.android.arouter.launcher.ARouter
import app.calendar.YearPickerFragment
import chart.SleepDayItem
import chart.SleepDayItemBinder
import click.ViewClickHelper
import app.util.MiscHelpers
import databinding.FragmentSleepMonthBinding
import app.net.DaoManager
import app.helper.DurationSpanUtils
import app.helper.ViewUtils
import logging.Logger3
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.SleepDayData
import com.health.yanhe.fragments.DataBean.SleepDayDataDao
import com.health.yanhe.net.api.respond.FamilyHealthSleepWeekDataList
import com.health.yanhe.room.database.toSleepDayDataList
import org.joda.time.DateTime
import java.util.ArrayList

class SleepMonthFrag : YearPickerFragment<FragmentSleepMonthBinding>(
) {

    companion object {
        /** The page of the own data, or of the followed member userId when fromServer. */
        @JvmStatic
        fun newInstance(fromServer: Boolean, userId: Long) = SleepMonthFrag().apply {
            arguments = Bundle().apply {
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }

    override fun loadData() {
        // start is shifted to January of the year of yearStartMillis; the local loop moves it
        // forward one month per index.
        val start = DateTime(yearStartMillis).monthOfYear().withMinimumValue()
        val end = DateTime(yearStartMillis).monthOfYear().withMinimumValue()
        if (fromServer) {
            // Family member's data comes from the server
            val start = DateTime(yearStartMillis).monthOfYear().withMinimumValue()
            // The server range ends in December of the year of yearEndMillis.
            val end = DateTime(yearEndMillis).monthOfYear().withMaximumValue()
            userId.let { userId ->
                FamilyHelper.getMonth(this, userId, "SleepForm", start.millis, end.millis) { e: Throwable?, response: FamilyHealthSleepWeekDataList? ->
                    MiscHelpers.reportError("getFollower error ", e, Logger3.getLogger("yhe_FamilyHealthDataServiceHelper"))
                    // On error response is null, so the year is shown empty instead of the one before.
                    val newDataList = (response?.result?.list?.toSleepDayDataList() ?: emptyList()).toMutableList()
                    // Months missing from the response are filled with empty records.
                    for (i in newDataList.size until 12) {
                        newDataList += SleepDayData().apply {
                            // Last millisecond of month i, truncated to seconds; for i = 11 this
                            // is 31 December, 23:59:59.
                            dayTimestamp = start.plusMonths(i).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
                            type = 3
                        }
                    }
                    // The list holds at least 12 entries here, as showData needs.
                    showData(newDataList)
                }
            }
        } else {
            // Average the local daily records of each month
            val data = mutableListOf<SleepDayData>()
            for (i in 0 until 12) {
                // Seconds at the start of day of month i; with monthEnd it bounds the range query
                // below.
                val monthStart = start.plusMonths(i).withTimeAtStartOfDay().millis / 1000
                val monthEnd = end.plusMonths(i).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
                var total = 0
                var deepSleep = 0
                var lightSleep = 0
                var awake = 0
                var qualityCount = 0f
                var availableCount = 0f

                // Each returned record adds to the sums; records with zero total or quality still
                // add their durations but do not raise the divisors.
                DaoManager.queryRange(SleepDayData::class.java, SleepDayDataDao.Properties.DayTimestamp, SleepDayDataDao.Properties.Type, SleepDayDataDao.Properties.UserId, monthStart, monthEnd).forEach {
                    if (it.total > 0) {
                        availableCount++
                    }
                    if (it.quality > 0) {
                        qualityCount++
                    }
                    total += it.quality
                    deepSleep += it.deepSleep
                    lightSleep += it.lightSleep
                    awake += it.wake
                }
                val sleepDayData = SleepDayData()
                // Stamped with the month's last second, so showData's date label shows the end of
                // the month.
                sleepDayData.dayTimestamp = monthEnd
                sleepDayData.type = 3
                // Quality is averaged over records with positive quality: 80, 70 and 0 give 150 /
                // 2 = 75.
                sleepDayData.quality = if (total == 0) 0 else (total / qualityCount).toInt()
                // Durations are averaged over records with positive total: deep sleep of 120, 90
                // and 0 across two such records gives round(210 / 2) = 105.
                sleepDayData.deepSleep = if (availableCount == 0f) 0 else Math.round(deepSleep / availableCount)
                sleepDayData.lightSleep = if (availableCount == 0f) 0 else Math.round(lightSleep / availableCount)
                sleepDayData.wake = if (availableCount == 0f) 0 else Math.round(awake / availableCount)
                // The month total counts deep and light sleep only, not time awake.
                sleepDayData.total = if (availableCount == 0f) 0 else Math.round((deepSleep + lightSleep) / availableCount)
                data += sleepDayData
            }
            showData(data)
        }
    }

    /**
     * Reads indexes 0 to 11, so dataList needs at least 12 entries; any beyond that are ignored.
     */
    fun showData(dataList: List<SleepDayData>) {
        val items = ArrayList<SleepDayItem>(12)
        var totalSleep = 0
        var totalDeepSleep = 0
        var totalLightSleep = 0
        var totalAwakened = 0
        var totalQuality = 0

        var availableCount = 0f
        var qualityCount = 0f
        for (i in 0 until 12) {
            totalDeepSleep += dataList[i].deepSleep
            totalLightSleep += dataList[i].lightSleep
            totalAwakened += dataList[i].wake

            // Reassigned on each pass, so after the loop it equals all deep plus light sleep of
            // the year.
            totalSleep = totalDeepSleep + totalLightSleep
            totalQuality += dataList[i].quality
            // Months count toward the duration averages only when their total is non-zero, and
            // toward the quality average only when quality is positive.
            if (dataList[i].total != 0) {
                availableCount ++
            }

            if (dataList[i].quality > 0) {
                qualityCount ++
            }
        }
        for (i in 0 until 12) {
            items.add(SleepDayItem(dataList[i]))
        }

        // The latest month that has sleep data is selected
        val finalData = items.findLast { it.data.total != 0 }

        // With no month holding sleep the label is hidden but keeps its space.
        binding!!.layoutDate.tvDate.visibility = if (finalData == null) View.INVISIBLE else View.VISIBLE
        finalData?.let { data ->
            data.selected = true
            binding!!.layoutDate.tvDate.text = DateTime(data.data.dayTimestamp * 1000).toString(labelPattern)
        }

        // A year without any deep or light sleep shows the no-data view instead of the chart.
        binding!!.layoutNoData.clChart.visibility = if (totalSleep == 0) View.GONE else View.VISIBLE
        binding!!.layoutNoData.tvNoData.visibility = if (totalSleep == 0) View.VISIBLE else View.GONE
        binding!!.sleepChart.setData(items)
        binding!!.tvSleepAvg.text = if (finalData == null) {
            resources.getString(R.string.health_default_value)
        } else {
            // Yearly average per month that had sleep: totals of 400 and 500 in two months give
            // round(900 / 2) = 450.
            DurationSpanUtils.buildAvailableDurationSpan(context, if (totalSleep == 0) 0 else Math.round(totalSleep / availableCount))
        }
        if (totalSleep == 0) {
            binding!!.detailContent.setLeftValue(App.get().getString(R.string.health_default_value))
        } else {
            val leftValue = DurationSpanUtils.buildDurationSpan(context, if (totalSleep == 0) 0 else Math.round(totalSleep / availableCount)).toString()
            binding!!.detailContent.setLeftValue(if (totalSleep == 0) App.get().getString(R.string.health_default_value) else leftValue)
        }
        binding!!.detailContent.setRightValue(if (totalQuality == 0) {
            App.get().getString(R.string.health_default_value)
        } else {
            "" + Math.round(totalQuality / qualityCount)
        })

        // Deep sleep, light sleep and time awake are averaged over the same month count as the
        // total.
        binding!!.detailList.binding.tvDeepSleep.text = DurationSpanUtils.buildDurationSpanList(context, if (totalSleep == 0) 0 else Math.round(totalDeepSleep / availableCount))
        binding!!.detailList.binding.tvLightSleep.text = DurationSpanUtils.buildDurationSpanList(context, if (totalSleep == 0) 0 else Math.round(totalLightSleep / availableCount))
        binding!!.detailList.binding.tvAwake.text = DurationSpanUtils.buildDurationSpanList(context, if (totalSleep == 0) 0 else Math.round(totalAwakened / availableCount))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set here; every other method dereferences it with !!, so none may run before
        // this.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sleep_month, container, false)
        // The year picker is set up before the chart.
        initYearPicker()
        binding!!.sleepChart.let {
            val items = ArrayList<SleepDayItem>()
            // The adapter starts with an empty list; showData supplies the twelve items, and
            // tapping an item sets the date label to that month's stored timestamp.
            it.setupAdapter(SleepDayItem::class.java, SleepDayItemBinder(2) { item: SleepDayItem ->
                binding!!.layoutDate.tvDate.text = DateTime(item.data.dayTimestamp * 1000).toString(labelPattern)
            }, items)
        }
        ViewUtils.setShadowStyle(binding!!.clAboutMore)
        ViewUtils.setShadowStyle(binding!!.detailContent)
        ViewUtils.setShadowStyle(binding!!.detailList)
        // Opens the web view route with the page from sleepAboutUrl.
        ViewClickHelper.setOnClick(binding!!.clAboutMore) {
            ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                    .withString("EXTRA_URL", sleepAboutUrl())
                    .navigation(activity)
        }
        return binding!!.root
    }
}
