/*
 * Turns lists of health records into the per-card fields of HealthState: heat, blood pressure,
 * oxygen, breath, pressure, heart rate, HRV, sport, steps and sleep. Each update goes through
 * Mavericks setState, either as an inline copy lambda or as a reducer object applied to the
 * current state. Most init methods reset a card when given empty input, and otherwise show one
 * chosen record (the first or the last) as the card's headline value. refreshStepDataUI is the
 * only asynchronous entry; it launches in the caller's lifecycle scope and sends the helper's step
 * result into initStep.
 */
package com.health.yanhe.home2

import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.healthedit.Setting
import com.health.yanhe.module.response.PromotionListRespItem
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.sport2.SportViewBean
import com.health.yanhe.sport2.SportViewModel
import com.health.yanhe.views.data.SleepScopeData
import common.g_appContext
import com.health.yanhe.user.UserHelper
import health.BreathBean
import health.HeartRateBean
import health.VPressureBean as PressureBean
import home.health.SleepTimestampComparator
import event.ReportUnreadEvent
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.launch

class HomeHealthDataViewModel(initState: HealthState) : MavericksViewModel<HealthState>(initState) {

  fun updatePromotionList(list: List<PromotionListRespItem>) {
    setState {
      copy(promotionList = list)
    }
  }

  companion object {

    private val map = LinkedHashMap<Int, SingleStep>()

  }

  /**
   * The result is the sum of totalHeat over every entry. The timestamp is that of the last entry
   * with nonzero heat, or 0 if there is none. For example, totals 100, 0, 250 give 350 with the
   * third entry's dayTimestamp. Empty input clears result and data but keeps the previous
   * timestamp.
   */
  fun initHeatUI(history: List<HistoryHeatData>) {
    if (history.isEmpty())
      setState { copy(heat = heat.copy(result = 0f, data = null)) }
    else setState {
      copy(
        heat = heat.copy(
          result = history.sumOf { it.totalHeat }.toFloat(),
          timestamp = history.lastOrNull { it.totalHeat != 0 }?.dayTimestamp ?: 0L, data = history
        )
      )
    }
  }

  /**
   * Only the first record is shown: highPressure becomes result, lowPressure becomes subResult and
   * pulse becomes value0, while the whole list is kept as data. Null or empty input resets only
   * result, so the other bp fields keep their earlier values.
   */
  fun initBpUI(list: List<BloodPressure>?) {
    if (list.isNullOrEmpty()) {
      setState { copy(bp = bp.copy(result = 0f)) }
      return
    }
    val bloodPressure = list[0]
    setState {
      copy(
        bp = bp.copy(
          result = bloodPressure.highPressure.toFloat(),
          subResult = bloodPressure.lowPressure.toFloat(),
          timestamp = bloodPressure.dayTimestamp,
          value0 = bloodPressure.pulse.toFloat(),
          data = list
        )
      )
    }
  }

  fun initBoUI(list: List<*>?) {
    if (list.isNullOrEmpty()) {
      setState { copy(bo = bo.copy(result = 0f)) }
      return
    }
    // The list is untyped, so its first element must be a BloodOxygenBean or this cast throws.
    val bloodOxygenBean = list[0] as BloodOxygenBean
    setState {
      copy(
        bo = bo.copy(
          result = bloodOxygenBean.oxNum.toFloat(),
          timestamp = bloodOxygenBean.dayTimestamp
        )
      )
    }
  }

  /**
   * ext is copied into a new mutable list before it reaches the reducer, so the reducer never
   * holds the caller's list.
   */
  fun updateBreath(last: BreathBean, ext: List<BreathBean>) {
    setState(BreathReducer(last, ext.toMutableList()))
  }

  /**
   * UpdateReportState(event) is called as a function on the current state, and its return value
   * becomes the new state.
   */
  fun updateReport(event: ReportUnreadEvent) = setState { UpdateReportState(event)(this) }

  fun updatePositionSetting(setting: Setting) {
    setState(PositionSettingReducer(setting))
  }

  fun updatePositionData(setting: Setting) = updatePositionSetting(setting)

  fun updateDeviceList(list: List<YheDeviceInfo>) = setState { copy(deviceList = list) }

  /** The profile's weight (value0, in [unit]) and BMI (value1) on the weight card. */
  fun updateWeightInfo(weight: Float, bmi: Float, unit: String) = setState { UpdateWeightInfoState(weight, bmi, unit)(this) }

  fun showTodaySport(list: List<TodaySport>) = initTodaySportUI(list)

  fun updatePressure(last: PressureBean, ext: List<PressureBean>) {
    setState(PressureReducer(last, ext))
  }

  /**
   * An empty list selects the no-data reducer. Otherwise the last element is passed as the
   * displayed reading, together with the separately supplied timestamp and the full list.
   */
  fun initLxHeartRate(list: List<HeartRateBean>, timestamp: Long) {
    if (list.isEmpty()) {
      setState(InitLxHeartRate1)
    } else {
      val heartRateBean = list.last()
      setState(InitLxHeartRate2(heartRateBean, timestamp, list))
    }
  }


  fun initHrvTimeUI(list: List<HrvDataEntity>) {
    if (list.isEmpty()) setState {
      copy(hrv = hrv.copy(result = 0f))
    }
    else {
      // Only the first record's grade is read. Grades 1–39 map to hrv_bad, 40–59 to hrv_light and
      // 60–100 to hrv_health, so a grade of 45 gives hrv_light. Any grade outside 1..100, such as
      // 0, resets the result to 0 in the same way as an empty list.
      if (list[0].grade in 1..100) {
        var stress = ""
        if (list[0].grade in 1..39) stress =
          g_appContext.getString(R.string.hrv_bad)
        if (list[0].grade in 40..59) stress =
          g_appContext.getString(R.string.hrv_light)
        if (list[0].grade in 60..100) stress =
          g_appContext.getString(R.string.hrv_health)
        setState(InitHrvTimeUi3(list, stress))
      } else setState {
        copy(hrv = hrv.copy(result = 0f))
      }
    }
  }

  fun initTodaySportUI(list: List<TodaySport>) {
    if (list.isEmpty()) {
      setState(InitTodaySportUi1)
    } else {
      // Only the first entry is used. It is wrapped in a SportViewBean so that metric type and
      // pace formatting can be derived from it.
      val today = list[0]
      val todaySport = SportViewBean(
        today.sportType,
        today.stepNum,
        today.runningDistance,
        today.heat,
        today.duration,
        today.speed,
        today.average_heart_rate,
        today.maxnum_heart_rate,
        today.dayTimestamp,
        today.watchId ?: ""
      )
      // Pace is computed only for metric type 0, and uses the imperial formatter when
      // UserHelper.unit is 1. The label takes the first component of the result, or an empty
      // string when the result is null.
      val singleKmCostTime = if (todaySport.getMetricType() == 0) {
        if (UserHelper.unit == 1) {
          SportViewModel.formatter.formatPaceImperial(todaySport.getRunningDistance())
        } else SportViewModel.formatter.formatPace(todaySport.getRunningDistance())
      } else null
      if (todaySport.getMetricType() == 0) {
        setState {
          copy(
            sport = sport.copy(
              result = today.runningDistance.toFloat(),
              subResult = today.sportType.toFloat(),
              timestamp = today.dayTimestamp,
              label = singleKmCostTime?.first.orEmpty(),
              data = today
            )
          )
        }
      } else {
        // Entries of any other metric type clear the sport card, just as empty input does.
        setState(InitTodaySportUi1)
      }
    }
  }

  fun initStep(list: List<SingleStep>) {
    // A zero currentStep in the first record counts as no data, exactly like an empty list.
    if (list.isEmpty() || list[0].currentStep == 0) {
      //还原数据到无数据状态
      setState(InitStep1)
    } else {
      setState(InitStep2(list))
    }
  }

  fun initSleepUI(sleepDtaList: MutableList<SleepDataBean>, beginTimestamp: Long, endTimestamp: Long) {
    if (sleepDtaList.isEmpty()) setState(InitSleepUi1)
    else {
      // This mutates the caller's list, keeping only the records whose startTime equals the first
      // record's startTime.
      val singleSleepStart = sleepDtaList[0].startTime
      val iterator = sleepDtaList.iterator()
      while (iterator.hasNext()) {
        val singleSleep = iterator.next()
        if (singleSleepStart != singleSleep.startTime) {
          iterator.remove()
        }
      }
      // Sorting must happen before the last element is read below, because that element supplies
      // the chart's axis labels and its total span.
      sleepDtaList.sortWith(SleepTimestampComparator())
      val dateList: ArrayList<String> = ArrayList(2)
      val itemList: ArrayList<SleepScopeData.SleepScopeItem> = ArrayList(sleepDtaList.size)
      // startTime and endTime are treated as seconds, which is why they are multiplied by 1000.
      // They are formatted as HH:mm in the default locale and time zone.
      val startDate = SimpleDateFormat("HH:mm").format(Date(sleepDtaList[sleepDtaList.size - 1].startTime * 1000))
      dateList.add(startDate)
      val endDate = SimpleDateFormat("HH:mm").format(Date(sleepDtaList[sleepDtaList.size - 1].endTime * 1000))
      dateList.add(endDate)
      var lightSleepDuration = 0
      var deepSleepDuration = 0
      var awaySleepDuration = 0
      // Sleep types 0, 1 and 2 are summed into light, deep and awake durations and drawn as
      // separate segments. Records of any other type are neither counted nor drawn.
      for (i in sleepDtaList.indices) {
        if (sleepDtaList[i].sleepType == 0) {
          lightSleepDuration += sleepDtaList[i].duration.toInt()
          val item = SleepScopeData.SleepScopeItem()
          item.color = -0x6cc70b
          item.alpha = 1.0f
          // Each segment's width is its duration divided by the last record's span converted to
          // minutes. For example, a span of 28800 s is 480 min, so a duration of 120 gives 0.25. A
          // zero span gives Infinity or NaN instead of an exception.
          val time = 1.0f * sleepDtaList[i].duration.toFloat()
            .div((sleepDtaList[sleepDtaList.size - 1].endTime - sleepDtaList[sleepDtaList.size - 1].startTime).toFloat() / 60)
          item.time = time
          itemList.add(item)
        }
        if (sleepDtaList[i].sleepType == 1) {
          deepSleepDuration += sleepDtaList[i].duration.toInt()
          val item = SleepScopeData.SleepScopeItem()
          item.color = -0x38b520
          item.alpha = 0.5f
          val time = 1.0f * sleepDtaList[i].duration.toFloat()
            .div(
              (sleepDtaList[sleepDtaList.size - 1].endTime - sleepDtaList[sleepDtaList.size - 1]
                .startTime).toFloat() / 60
            )
          item.time = time
          itemList.add(item)
        }
        if (sleepDtaList[i].sleepType == 2) {
          awaySleepDuration += sleepDtaList[i].duration.toInt()
          val item = SleepScopeData.SleepScopeItem()
          item.color = -0x47f8
          item.alpha = 1.0f
          val time = 1.0f * sleepDtaList[i].duration.toFloat()
            .div(
              (sleepDtaList[sleepDtaList.size - 1].endTime - sleepDtaList[sleepDtaList.size - 1]
                .startTime).toFloat() / 60
            )
          item.time = time
          itemList.add(item)
        }
      }
      val sleepScopeData = SleepScopeData()
      sleepScopeData.mXValue = dateList
      sleepScopeData.mYValue = itemList
      // The day timestamp comes from the first record after sorting.
      setState(InitSleepUi3(deepSleepDuration, lightSleepDuration, awaySleepDuration, sleepDtaList,
        sleepDtaList[0].dayTimestamp, beginTimestamp, sleepScopeData))
    }
  }

  fun refreshStepDataUI(scope: LifecycleCoroutineScope) {
    // Reloads the step data and pushes it into the state
    scope.launch {
      // A null result becomes an empty list, which initStep treats as the no-data state.
      HomeHealthDataHelper.refreshStep { initStep(it.orEmpty()) }
    }
  }
}
