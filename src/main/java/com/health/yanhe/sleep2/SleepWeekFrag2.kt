/*
 * Shows one week of sleep data as an Epoxy list whose content is rebuilt from the view model's
 * state each time that state changes. The list has a week switcher, a share group holding the
 * selected day's total, the weekly chart, a tip and a summary card, and then a footer. loadData
 * queries seven day windows, sums each window's durations by sleep type into SleepChartItems, and
 * pushes the VIP flag, the default selection and the list into the view model. Chart taps and week
 * switches go back to the view model through its update methods.
 */
package com.health.yanhe.sleep2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.group
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import jm.b0_2
import logging.Logger3
import models.emptyDialog
import models.footer
import models.sleepDayData
import models.sleepEmptyCardModel
import models.sleepTipModel
import models.sleepWeekCardModel
import models.withCharType
import org.joda.time.DateTime
import sleepchart.SleepChartItem
import sleeptime.SleepTimeSpan

class SleepWeekFrag2 : BaseHealthDataWeekFragment() {

  val viewModel: SleepDataWeekDetailViewModel by fragmentViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws if the fragment was created without arguments.
    val bundle = arguments!!
    bundle.getLong("bp")
    viewModel.updateDataType(HealthDataType.week)
    updateWeekRange()
  }

  override fun epoxyController(): BaseEpoxyController {

    return buildController(this, viewModel) { state ->

      emptyDialog {
        id("time_select")
        time(state.nowText)
        selectTime(state.selectTimeText)
        supportChart(true)
        changeLabel { _, view, _ ->
          bindWeekSwitch(view, { shiftWeek(-1) }, { shiftWeek(1) })
        }
      }

      group {
        id("gp_share")
        layout(R.layout.common_group_share)
        g0 { _, holder, _ ->
          bindShareView(holder)
        }

        sleepDayData {
          id("sleep_date")

          val currentData = state.currentChartData
          // With no selected chart item, the summary shows an empty span. Otherwise, for example,
          // 445 total minutes becomes 7 h 25 min.
          val sleepInfo = if (currentData == null) {
            SleepTimeSpan(false, 0, 0, 0)
          } else {
            // Total minutes split into hours and remaining minutes
            SleepTimeSpan(true, 0, currentData.totalMinutes() / 60, currentData.totalMinutes() % 60)
          }
          data(sleepInfo)
        }

        withCharType {
          id("sleep_week_chart")
          selectItem(state.currentChartData)
          // The chart gets the current date, the seven weekly items and the VIP flag that loadData
          // set.
          time(state.now.l())
          list(state.records)
          showVipLimit(state.showVipLimit)
          boundListener { model, view, _ ->
            bindWeekChart(
              view,
              { VipDataHelper.showVipLimitDialog() },
              { item -> viewModel.updateCurrentSelectData(item) },
              { time -> viewModel.updateXtime(time) },
              { index ->
                if (model.list().isNotEmpty()) {
                  // An index tap selects that item's start time as the chart's x time, but only
                  // when the chart's list is not empty.
                  viewModel.updateXtime(model.list()[index].startTime)
                }
              }
            )
          }
        }

        sleepTipModel {
          id("sleep_tip")
          // The tip reports awake time only when the weekly average awake value is nonzero.
          hasAwake(state.averageAwakeSleep != 0)
        }

        // The empty card replaces the week card only when no visible record remains in state.
        if (state.visibleRecords.isEmpty()) {
          sleepEmptyCardModel {
            id("empty_card")
            title(getString(R.string.week_content))
          }
        } else {
          sleepWeekCardModel {
            id("days")
            title(getString(R.string.week_content))
            item(state)
            onBind { _, view, _ ->
              bindWeekCard(view)
            }
          }
        }
      }

      // Taken outside the bind callback, so building the footer throws if the fragment is
      // detached.
      val ctx = context!!
      footer {
        id("footer")
        onBind { _, view, _ ->
          bindFooter(this@footer, view, ctx)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
    // Deferred to the RecyclerView so the share bitmap can be filled in before it is read. A null
    // bitmap is only logged.
    postToRecyclerView {
      withState(viewModel) { state ->
        if (shareBitmap != null) {
          ShareHelper.shareFromFragment(
            fragment = this@SleepWeekFrag2,
            shareTitle = state.nowText,
            shareValue = state.selectTimeText,
            bitmap = shareBitmap!!,
            contentBinding = shareContentBinding,
            appBinding = shareAppBinding
          )
        } else {
          Logger3.tag(logTag).log("share bitmap null")
        }

      }
    }
  }

  override fun loadData() {
    lifecycleScope.b {

      val listWeek = ArrayList<SleepChartItem>()
      // Week start, divided by 1000. It becomes the fallback x time when every day is empty.
      val starttime = monday.L().l() / 1000
      sunday.v().i()
      val showVipLimit = VipDataHelper.checkSleepVipLimit()

      // The VIP limit is set in the view model before the chart list is built.
      if (showVipLimit) {
        viewModel.updateVipLimit(true)
        Logger3.tag(logTag).log("updateVipLimit ture")
      } else {
        Logger3.tag(logTag).log("updateVipLimit false")
        viewModel.updateVipLimit(false)

      }

      b0_2.s1 {

        // Sum the sleep durations of each day of the week by sleep type
        for (i in 0 until 7) {
          val dayStart = monday.y(i).L()
          // Each window starts at the index's day at hour 12 and ends one index later at 12, so
          // one window spans noon to noon.
          val atNoon = dayStart.I(dayStart.m().v().j(dayStart.l(), 12))
          val startTime = atNoon.l() / 1000
          val endTime = monday.y(i + 1).L().z(12).l() / 1000
          val listData = b0_2.s1 { SleepChartAxisHelper.querySleepData(startTime, endTime) }

          Logger3.tag("sleepweek").log("starttime $startTime")
          Logger3.tag("sleepweek").log("endTime $endTime")

          Logger3.tag("sleepweek").log(listData.joinToString { it.toString() })

          // Types 0 to 3 are summed separately, with Int durations widened to Long before they are
          // added.
          val deepSleep = listData.filter { it.sleepType == 0 }.sumOf { it.duration.toLong() }
          val shallowSleep =
            listData.filter { it.sleepType == 1 }.sumOf { it.duration.toLong() }
          val lightSleep = listData.filter { it.sleepType == 2 }.sumOf { it.duration.toLong() }
          val awakeSleep = listData.filter { it.sleepType == 3 }.sumOf { it.duration.toLong() }
          // A day whose four sums are all zero gets a placeholder with zero values and the empty
          // flag set.
          if ((deepSleep + shallowSleep + lightSleep + awakeSleep) == 0L) {

            listWeek.add(SleepChartItem(0, 0, 0, 0, startTime, i, i, true))
          } else {
            // The constructor takes awake before light, so this argument order must be kept.
            listWeek.add(
              SleepChartItem(
                deepSleep.toInt(),
                shallowSleep.toInt(),
                awakeSleep.toInt(),
                lightSleep.toInt(),
                startTime,
                i,
                i,
                false
              )
            )
          }
        }
      }

      // The default selection is the latest day with data, so on a week with data Sunday is
      // preferred over earlier days.
      val lastItem = listWeek.findLast { !it.isEmpty }
      if (lastItem != null) {
        viewModel.updateXtime(lastItem.startTime)
      } else {
        viewModel.updateXtime(starttime)
      }

      // The selection may be null, which makes the day summary show its empty span.
      viewModel.updateCurrentSelectData(lastItem)
      viewModel.updateDataList(listWeek)
    }
  }



  override fun onWeekChanged(now: DateTime) {
    // Only the view model's date changes here.
    viewModel.updateDataTime(now)

  }

  companion object
}
