/*
 * Shows one month of sleep data. loadData queries each day of currentDate's month, sums the
 * durations for each sleep type and builds one chart item per day. It then passes the list, the
 * latest day with data and the date to the view model. epoxyController rebuilds the screen from
 * that view model's state: a date header, a share group (total-sleep summary, month chart, tip,
 * and an empty card or a summary card), then a footer. share reads the same state to send the
 * captured bitmap, and onDateChanged passes new dates to the view model.
 */
package com.health.yanhe.sleep2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import callbacks.FooterViewCallback
import chart.SleepChartItem
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataMonthFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.helpers.AppUtils
import kotlinx.coroutines.coroutineScope
import log.Logger3
import app.epoxy.models.FooterModel
import app.epoxy.models.SleepChartModel
import app.epoxy.models.SleepEmptyCardBindingModel
import app.epoxy.models.SleepMonthCharItemModel
import app.epoxy.models.SleepTipModel
import app.epoxy.models.SleepWeekCardModel
import org.joda.time.DateTime
import span.SleepTimeSpan
import support.EpoxyGroups

class SleepMonthFrag2 : BaseHealthDataMonthFragment() {
    val viewModel: SleepDataWeekDetailViewModel by fragmentViewModel()
    /**
     * Puts the view model into month mode before refreshDate runs, so the first refresh already
     * uses month ranges.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        viewModel.updateDataType(HealthDataType.month)
        refreshDate()
    }

    /**
     * Models are added in a fixed order, header first, then the share group, then the footer, and
     * that order is the order shown on screen.
     */
    override fun epoxyController(): BaseEpoxyController {
        return buildController(this, viewModel) {
            val gpEmptyModel = AppUtils.createEmptyDialog()
            gpEmptyModel.setTime(it.nowText)
            gpEmptyModel.setSupport(true)

            gpEmptyModel.setSelectTime(it.selectTimeText)

            gpEmptyModel.setClickListener(SleepDayMonthYearBinder(this@SleepMonthFrag2, 1))
            add(gpEmptyModel)

            val group = EpoxyGroups.createGroup("gp_share", R.layout.common_group_share)
            group.g0(SleepMonthBinder(this@SleepMonthFrag2, 0))
            val sleepCharModel = SleepChartModel()
            // Splits the selected item's sleep minutes into whole hours and the minutes left over,
            // so 437 minutes becomes 7 and 17. When no item is selected, the span is flagged false
            // with all zeros.
            val s : SleepTimeSpan = it.currentChartData?.run {
                val m = sleepMinutes() / 60
                SleepTimeSpan(true, 0, m, sleepMinutes() - m * 60)
            }?: SleepTimeSpan(false,0,0,0)
            sleepCharModel.id()
            sleepCharModel.setItem(s)
            group.add(sleepCharModel)

            val sleepChart = SleepMonthCharItemModel()
            sleepChart.setChartType()
            sleepChart.setSelectItem(it.currentChartData)
            sleepChart.setTime(it.now.millis)
            sleepChart.setList(it.records)
            sleepChart.setVipLimit(it.showVipLimit)
            sleepChart.setClickListener(SleepFragmentBinder(this@SleepMonthFrag2, 1))
            group.add(sleepChart)
            val sleepTip = SleepTipModel()
            sleepTip.id()
            // The tip shows only when the state's average awake value is not zero.
            sleepTip.setVisible(it.getAverageAwakeSleep() != 0)
            group.add(sleepTip)
            // With no visible records, an empty card replaces the summary card; both use the same
            // title string.
            if (it.getVisibleRecords().isEmpty()) {
                val emptyCard = SleepEmptyCardBindingModel()
                emptyCard.id()
                emptyCard.title(getString(R.string.FA0240))
                group.add(emptyCard)
            } else {
                val weekCard = SleepWeekCardModel()
                weekCard.id()
                weekCard.title(getString(R.string.FA0240))
                weekCard.item(it)
                weekCard.onBind(SleepMonthCardBinder(this@SleepMonthFrag2, 1))
                group.add(weekCard)
            }
            add(group)

            // This throws if the controller builds while the fragment has no context.
            val context = this@SleepMonthFrag2.context!!
            val footerModel = FooterModel()
            footerModel.id()
            footerModel.callback(FooterViewCallback(footerModel, context, 9))
            add(footerModel)
        }
    }

    override fun loadData() {
        // The block starts once the lifecycle is at least CREATED and is suspended while it is
        // below that.
        lifecycleScope.launchWhenCreated {
            val dateTime = currentDate
            // Moves to the first and last calendar day of currentDate's month. Joda's property
            // setters keep the time of day.
            firstDay = dateTime.dayOfMonth().withMinimumValue()
            lastDay = currentDate.dayOfMonth().withMaximumValue()
            // This is midnight on the 1st in epoch seconds, and it becomes the x time when the
            // month has no data.
            val startOfMon = firstDay.withTimeAtStartOfDay().millis / 1000
            val listWeek: MutableList<SleepChartItem> = ArrayList()
            sharedViewModel().currentState().value()
            val isSleepVip = VipDataHelper.checkSleepVipLimit()
            if (isSleepVip) {
                viewModel.updateVipLimit(true)
                Logger3.tag(logTag)
                    .log("updateVipLimit ture")
            } else {
                Logger3.tag(logTag)
                    .log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            // This scope returns only after every day has been queried. Days are fetched one after
            // another, so a month costs 28 to 31 queries.
            coroutineScope {
                val firstDayOfMonth = dateTime.withDayOfMonth(1)
                // This is the month's length, for example 29 for February in a leap year.
                val days = firstDayOfMonth.dayOfMonth().maximumValue
                for (i in 1..days) {
                    val day = firstDayOfMonth.withDayOfMonth(i)
                    // A day's sleep is counted from noon of that day to noon of the next day.
                    val startTime = day.withTimeAtStartOfDay().plusHours(12).millis / 1000
                    // The window is exactly 24 hours in epoch seconds, measured in the DateTime's
                    // own zone.
                    val endTime = day.withTimeAtStartOfDay().plusHours(36).millis / 1000
                    val listData = coroutineScope {
                        querySleepData(startTime, endTime)
                    }
                    val type0Total = listData.filter { it.sleepType == 0 }.sumOf { it.duration }
                    val type1Total = listData.filter { it.sleepType == 1 }.sumOf { it.duration }
                    val type2Total = listData.filter { it.sleepType == 2 }.sumOf { it.duration }
                    val type3Total = listData.filter { it.sleepType == 3 }.sumOf { it.duration }
                    // A day counts as empty when all four totals are zero. This includes a day
                    // whose records all have zero duration.
                    if (type0Total + type1Total + type3Total + type2Total == 0L) {
                        listWeek.add(
                            SleepChartItem(
                                time = day.millis / 1000,
                                index = i,
                                dayOfMonth = i,
                                isEmpty = true
                            )
                        )
                    } else {
                        // Totals are passed by position in the order of sleep types 0, 1, 3, then
                        // 2. Time is midnight of the day in seconds, and the day number fills both
                        // index and dayOfMonth.
                        listWeek.add(
                            SleepChartItem(
                                type0Total.toInt(),
                                type1Total.toInt(),
                                type3Total.toInt(),
                                type2Total.toInt(),
                                day.millis / 1000,
                                i,
                                i,
                                false
                            )
                        )
                    }
                }
            }

            // Scanning the reversed view picks the latest day of the month that has data, for
            // example the 17th when the 18th and later days are empty.
            val item: SleepChartItem? =
                listWeek.asReversed().firstOrNull { !it.isEmpty }
            if (null != item) {
                viewModel.updateXtime(item.time)
            } else {
                viewModel.updateXtime(startOfMon)
            }
            // The item may be null here, which happens when every day in the month is empty.
            viewModel.updateListAndCurrentSelectData(item, currentDate, listWeek)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The share runs after runWithDelay and reads the current state for the date texts. If no
     * bitmap has been captured, it only logs the failure.
     */
    override fun share(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding2
    ) {
        runWithDelay {
            withState(viewModel) {
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        this@SleepMonthFrag2,
                        it.nowText,
                        it.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    Logger3.tag(logTag)
                        .log("share bitmap null")
                }
            }
        }
    }

    /**
     * New dates go straight to the view model. Nothing is reloaded here.
     */
    override fun onDateChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }

    companion object
}
