/*
 * Builds a one-year sleep screen from a shared view model. loadData walks the twelve months of the
 * year and queries sleep records one day at a time. It sums each day's durations by sleep type and
 * averages the days that have data into one item per month. It then pushes the month list, the
 * per-day list, the count of days with data, the selected item and the x-time into the view model.
 * createController renders from that state: a header with previous/next year switching, a
 * shareable group (summary card, chart, tip, empty card or detail card) and a footer, while chart
 * callbacks write selection and x-time back into the same view model.
 */
package com.health.yanhe.sleep2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import binding.ShareAppBinding
import app.databinding.ShareContentBinding
import chart.SleepChartItem
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataYearFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import factory.createEmptyDialog
import kotlinx.coroutines.coroutineScope
import logging.Logger3
import app.epoxy.models.FooterModel
import app.epoxy.models.SleepChartModel
import app.epoxy.models.SleepEmptyCardBindingModel
import app.epoxy.models.SleepTipModel
import models.SleepTodayCardModel
import app.epoxy.models.SleepWeekCardModel
import org.joda.time.DateTime
import sleeptime.SleepTimeSpan
import kotlin.math.roundToInt

//年视图
class SleepYearFrag2 : BaseHealthDataYearFragment() {

    /**
     * Scoped to this fragment through Mavericks; loadData writes to it and the controller and
     * onResult read its state.
     */
    val viewModel: SleepDataWeekDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstance: Bundle?){
        super.onCreate(savedInstance)

        val bpUid = arguments!!.getLong("bp")
        viewModel.updateDataType(HealthDataType.year)
        updateYearRange()
    }

    override fun createController(): BaseEpoxyController {
        // The block re-runs with each new state, and models appear in the order they are added, so
        // the header stays above the share group and the footer stays last.
        return buildController(this, viewModel) { state ->
            add(createEmptyDialog()
                .also {
                    it.setSelectTime(state.selectTimeText)
                    it.setTime(state.nowText)
                    it.setSupport(true)
                    // previous / next year switch
                    it.setClickListener { binding ->
                        binding.setOnPreClick { shiftYear(-1) }
                        binding.setOnNextClick { shiftYear(1) }
                    }
                })

            val shareGroup = GroupModel_().apply {
                id("gp_share")
                layout(R.layout.common_group_share)
            }
            // On every bind the group's holder goes to the inherited onShareGroupBound.
            shareGroup.onBind { _, holder, _ -> onShareGroupBound(holder) }
            shareGroup.add(SleepTodayCardModel().apply {
                // Minutes are split into hours and remainder, e.g. 485 total minutes gives 8 h 5
                // min; with no current chart data an all-zero span flagged false is used.
                val sleepTimeSpan = state.currentChartData?.let {
                    SleepTimeSpan(true, 0,  it.totalMinutes() / 60, it.totalMinutes() % 60)
                }?:SleepTimeSpan(false, 0, 0, 0)
                id("today")
                sleepTime(sleepTimeSpan)
                isYear(true)
            })
            shareGroup.add(SleepChartModel().apply {
                id("chart")
                currentData(state.currentChartData)
                nowTime(state.now.l())
                records(state.records)
                showVipLimit(state.showVipLimit)
                // Chart selections replace the view model's current item and x-axis changes update
                // its x-time, which in turn drives the next render.
                listener { chart ->
                    chart.setVipClickListener { VipDataHelper.showVipLimitDialog() }
                    chart.setSelectListener { item: SleepChartItem ->
                        viewModel.updateCurrentSelectData(item)
                    }
                    chart.setXtimeListener { ts: Long -> viewModel.updateXtime(ts) }
                }
            })
            shareGroup.add(SleepTipModel().apply {
                id("tip")
                // The tip is told there is data only when loadData counted at least one day with
                // sleep.
                hasData(state.sleepDayNum != 0)
            })
            // An empty year shows the empty card; otherwise the detail card gets the whole state
            // and reports taps back as x-time updates.
            if (state.getVisibleRecords().isEmpty()) {
                shareGroup.add(SleepEmptyCardBindingModel().apply {
                    id("empty")
                    content(this@SleepYearFrag2.getString(R.string.year_content))
                })
            } else {
                shareGroup.add(SleepWeekCardModel().apply {
                    id("card")
                    content(this@SleepYearFrag2.getString(R.string.year_content))
                    data(state)
                    action { ts: Long -> viewModel.updateXtime(ts) }
                })
            }
            add(shareGroup)

            val context = this@SleepYearFrag2.context!!
            add(FooterModel().apply {
                id("footer")
                footerListener { onFooterClick(this, context) }
            })
        }
    }

    override fun loadData() {
        // The work only runs while the fragment is at least STARTED and is suspended below that.
        lifecycleScope.launchWhenStarted {
            val startDataTime = DateTime(yearStart).t().j()
            // startYear is only used as the fallback x-time when no month has data.
            val startYear = startDataTime.L().l() / 1000
            val endDataTime = DateTime(yearEnd).t().i()
            val endYear = endDataTime.v().i()
            val vipLimit = VipDataHelper.checkSleepVipLimit()
            // Both branches pass the same flag to the view model; only the log text differs.
            if (vipLimit) {
                viewModel.updateVipLimit(true)
                Logger3.tag(logTag).log("updateVipLimit ture")
            } else {
                Logger3.tag(logTag).log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            // Each nested coroutineScope waits for its body, so the daily queries run one after
            // another rather than in parallel.
            coroutineScope {
                val listMonth = mutableListOf<SleepChartItem>()
                val listYearDay = mutableListOf<SleepChartItem>()
                var sleepNum = 0
                // The loop index serves as both monthIndex and position for every item made for
                // that month.
                for (index in 0 until 12) {
                    val nextDateTime = startDataTime.C(index)
                    Logger3.tag("sleepyear").log("index $index startDataTime ${nextDateTime.l()}")
                    coroutineScope {
                        var listDay = mutableListOf<SleepChartItem>()

                        val firstDay = nextDateTime.G(1)
                        val maxDay = firstDay.t().g()
                        for (j in 1..maxDay) {
                            val day = firstDay.G(j)
                            // a sleep day runs from 12:00 to 12:00 of the next day
                            val startDaySleepList = day.L().z(12)
                                .l() / 1000
                            val endDaySleepList = day.L().z(36)
                                .l() / 1000
                            val datas = coroutineScope {
                                SleepChartAxisHelper.querySleepData(startDaySleepList,
                                    endDaySleepList)
                            }
                            // Durations are summed per sleep type value 0 to 3; records with any
                            // other type value are not counted in any total.
                            val deep = datas.filter { it.getSleepType() == 0 }.sumOf { it.duration }
                            val light = datas.filter { it.getSleepType() == 1 }.sumOf { it.duration }
                            val awake = datas.filter { it.getSleepType() == 2 }.sumOf { it.duration }
                            val other = datas.filter { it.getSleepType() == 3 }.sumOf { it.duration }
                            // A day with no duration gets a placeholder that goes only into
                            // listDay; it is neither counted in sleepNum nor added to listYearDay.
                            if (deep + light+ other + awake == 0L) {
                                listDay.add(SleepChartItem(time = day.l()/1000, monthIndex = index.toLong(), position = index, isEmpty = true))
                            } else {
                                sleepNum ++
                                val item = SleepChartItem(deep.toInt(), light.toInt(),other.toInt() ,awake.toInt(), day.l()/1000, index.toLong(), index, false)
                                listYearDay.add(item)
                                listDay.add(item)
                            }
                        }
                        // Only days with data are averaged, so a month is not diluted by empty
                        // days: deep values 120 and 91 give 211 / 2 = 105.5, which roundToInt
                        // makes 106.
                        val monthList = listDay.filter { !it.isEmpty }
                        if (monthList.isEmpty()) {
                            // A month with no data still gets a placeholder item, so listMonth
                            // always holds twelve entries.
                            listMonth.add(SleepChartItem(time = nextDateTime.l()/1000, monthIndex = index.toLong(), position = index, isEmpty = true))
                        } else {
                            val monthDeep = (monthList.sumOf { it.deep }.toFloat() / monthList.size).roundToInt()
                            val monthLight = (monthList.sumOf { it.light }.toFloat() / monthList.size).roundToInt()
                            val monthOther =  (monthList.sumOf { it.other }.toFloat() / monthList.size).roundToInt()
                            val monthAwake =  (monthList.sumOf { it.awake }.toFloat() / monthList.size).roundToInt()
                            listMonth.add(SleepChartItem(monthDeep ,monthLight,monthOther,monthAwake, nextDateTime.l()/1000, index.toLong(), index, false))
                        }
                    }
                }
                // The latest month with data becomes both the initial selection and the x-time.
                val now = listMonth.lastOrNull { return@lastOrNull !it.isEmpty }
                if (now != null) {
                    viewModel.updateXtime(now.time)
                } else {
                    viewModel.updateXtime(startYear)
                }
                viewModel.updateSleepDayNum(sleepNum)
                // now can be null here when the year has no data, which leaves no selected item.
                viewModel.updateCurrentSelectData(now)
                // Month and day lists are handed over last, after the counts and selection are
                // set.
                viewModel.updateDataAndYearList(listMonth, listYearDay)
            }
        }
    }

    /**
     * A date picked in the base fragment is passed straight to the view model.
     */
    override fun onSelectTime(selectTime: DateTime) {
        viewModel.updateDataTime(selectTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResult(shareTheme: ShareContentBinding, shareApp: ShareAppBinding) {
        // Sharing happens inside prepareShare's callback, reading the current state snapshot for
        // the texts; if no bitmap was produced, nothing is shared and only a log line is written.
        prepareShare {
            withState(viewModel) {
                if (shareBitmap != null) {
                    ShareHelper.share(
                        this,
                        it.nowText,
                        it.selectTimeText,
                        shareBitmap!!,
                        shareTheme,
                        shareApp
                    )
                } else {
                    Logger3.tag(logTag).log("share bitmap null")
                }
            }
        }
    }

    companion object

}
