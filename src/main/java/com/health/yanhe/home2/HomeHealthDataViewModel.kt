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
import com.health.yanhe.sport2.SportViewBean
import com.health.yanhe.sport2.SportViewModel
import com.health.yanhe.views.data.SleepScopeData
import common.g_appContext
import app.helper.ViewModelHolder
import health.BreathBean
import health.HeartRateBean
import health.PressureBean
import home.health.SleepTimestampComparator
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class HomeHealthDataViewModel(initState: HealthState) : MavericksViewModel<HealthState>(initState) {

  fun updatePromotionList(list: List<PromotionListRespItem>) {
    setState {
      copy(cloudTip = list)
    }
  }

  companion object {

    private val map = LinkedHashMap<Int, SingleStep>()

  }

  fun initHeatUI(history: List<HistoryHeatData>) {
    if (history.isEmpty())
      setState { copy(heat = heat.copy(itemSteps = 0f, history = null)) }
    else setState {
      copy(
        heat = heat.copy(
          itemSteps = history.sumOf { it.walk }.toFloat(),
          timestampMillis = history.lastOrNull { it.walk != 0 }?.dayTimestamp ?: 0L, history = history
        )
      )
    }
  }

  fun initBpUI(list: List<BloodPressure>?) {
    if (list.isNullOrEmpty()) {
      setState { copy(bp = bp.copy(itemSteps = 0f)) }
      return
    }
    // The first element is taken as the reading to show, and the full list is kept as history.
    val bloodPressure = list[0]
    setState {
      copy(
        bp = bp.copy(
          itemSteps = bloodPressure.highPressure.toFloat(),
          lowValue = bloodPressure.lowPressure.toFloat(),
          timestampMillis = bloodPressure.dayTimestamp,
          pulse = bloodPressure.pulse.toFloat(),
          history = list
        )
      )
    }
  }

  fun initBoUI(list: List<*>?) {
    if (list.isNullOrEmpty()) {
      setState { copy(bo = bo.copy(itemSteps = 0f)) }
      return
    }
    // The first element must be a BloodOxygenBean. Any other type throws ClassCastException here.
    val bloodOxygenBean = list[0] as BloodOxygenBean
    setState {
      copy(
        bo = bo.copy(
          itemSteps = bloodOxygenBean.oxNum.toFloat(),
          timestampMillis = bloodOxygenBean.dayTimestamp
        )
      )
    }
  }

  fun updateBreath(last: BreathBean, ext: List<BreathBean>) {
    setState {
      copy(wechat = wechat.copy())
    }
  }

  fun updatePositionSetting(setting: Setting) {
    setState {
      copy(positionSetting = setting)
    }
  }

  fun updatePressure(last: PressureBean, ext: List<PressureBean>) {
    setState {
      copy(wechat = wechat.copy())
    }
  }

  fun initLxHeartRate(list: List<HeartRateBean>, repeatAlert: Long) {
    if (list.isEmpty()) {
      setState {
        copy(
          temperature = temperature.copy(
            timeStampMills = 0,
            isWearing = null,
            timeIntervalList = mutableListOf(),
            uploadLocalTemp = 0
          ),
          wechat = wechat.copy(),
        )
      }
    } else {
      val heartRateBean = list.first()
      setState {
        copy(
          temperature = temperature.copy(
            timeStampMills = 0,
            isWearing = null,
            timeIntervalList = mutableListOf(),
            uploadLocalTemp = 0
          ),
          wechat = wechat.copy(),
        )
      }
    }
  }


  fun initHrvTimeUI(list: List<HrvDataEntity>) {
    if (list.isEmpty()) setState {
      copy(hrv = hrv.copy(itemSteps = 0f))
    }
    else {
      // Grades outside 1..100 are treated like an empty list. Within range, 1..39, 40..59 and
      // 60..100 map to the three stress labels.
      if (list[0].grade in 1..100) {
        var stress = ""
        if (list[0].grade in 1..39) stress =
          g_appContext.getString(R.string.hrv_bad)
        if (list[0].grade in 40..59) stress =
          g_appContext.getString(R.string.hrv_light)
        if (list[0].grade in 60..100) stress =
          g_appContext.getString(R.string.hrv_health)
        setState {
          copy(
            hrv = hrv.copy(
              itemSteps = list[0].grade.toFloat(),
              grade = list[0].grade,
              isWearing = null,
              timestampMillis = 0,
              valueDes = stress,
              history = list
            )
          )
        }
      } else setState {
        copy(hrv = hrv.copy(itemSteps = 0f))
      }
    }
  }

  fun initTodaySportUI(list: List<TodaySport>) {
    if (list.isEmpty()) {
      setState {
        copy(
          wechat= wechat.copy(),
          todaySportBeans = todaySportBeans.copy(
            steps = 0,
            calories = 0,
            timeStampMills = 0,
            speed = 0,
            heartRate = 0f,
            sportDuration = 0,
            distance = 0,
          )
        )
      }
    } else {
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
      // A pace is only computed when metricType is 0. unit() == 1 selects the British pace, and
      // every other value selects the metric pace.
      val singleKmCostTime = if (todaySport.metricType == 0) {
        if (ViewModelHolder.Shared.unitSetting.unit() == 1) {
          SportViewModel.britishPace(todaySport.runningDistance)
        } else SportViewModel.metricPace(todaySport.runningDistance)
      } else null
      if (todaySport.metricType == 0) {
        setState {
          copy(
            todaySportBeans = todaySportBeans.copy(
              steps = todaySport.itemSteps,
              calories = today.heat,
              timeStampMills = today.dayTimestamp,
              speed = todaySport.speed ?: 0,
              heartRate = todaySport.heartRate?.toFloat() ?: 0f,
              sportDuration = todaySport.sportDuration,
              distance = (todaySport.distance ?: 0) + (todaySport.decimal ?: 0),
              singleKmCost = singleKmCostTime,
            ), wechat = wechat.copy()
          )
        }
      } else {
        setState {
          copy(
            todaySportBeans = todaySportBeans.copy(
              steps = 0,
              calories = 0,
              timeStampMills = 0,
              speed = 0,
              heartRate = 0f,
              sportDuration = 0,
              distance = 0,
            ),
            wechat = wechat.copy(),
          )
        }
      }
    }
  }

  fun initStep(list: List<SingleStep>) {
    // A first entry with currentStep 0 counts as no data, even if later entries have steps.
    if (list.isEmpty() || list[0].currentStep == 0) {
      //还原数据到无数据状态
      setState {
        copy(step = step.copy(currentStep = 0, timestampMillis = 0, sportList = emptyList()))
      }
    } else {
      setState {
        copy(
          step = step.copy(
            currentStep = list[0].currentStep,
            timestampMillis = list[0].dayTimestamp,
            history = list,
            sportList = emptyList()
          )
        )
      }
    }
  }

  /**
   * Keeps only the entries that share the first entry's startTime, then sorts them. The removal
   * goes through the iterator, so the caller's list is changed in place.
   */
  fun initSleepUI(sleepDtaList: MutableList<SleepDataBean>, beginTimestamp: Long, endTimestamp: Long) {
    if (sleepDtaList.isEmpty()) setState {
      (copy(
        wechat = wechat.copy(),
        sleepData = null
      ))
    }
    else {
      val singleSleepStart = sleepDtaList[0].startTime
      val iterator = sleepDtaList.iterator()
      while (iterator.hasNext()) {
        val singleSleep = iterator.next()
        if (singleSleepStart != singleSleep.startTime) {
          iterator.remove()
        }
      }
      sleepDtaList.sortWith(SleepTimestampComparator())
      val dateList: ArrayList<String> = ArrayList(2)
      val itemList: ArrayList<SleepScopeData.SleepScopeItem> = ArrayList(sleepDtaList.size)
      // startTime and endTime are in seconds, hence the * 1000. The labels use the device's
      // default time zone and come from the last entry after sorting.
      val startDate = SimpleDateFormat("HH:mm").format(Date(sleepDtaList[sleepDtaList.size - 1].startTime * 1000))
      dateList.add(startDate)
      val endDate = SimpleDateFormat("HH:mm").format(Date(sleepDtaList[sleepDtaList.size - 1].endTime * 1000))
      dateList.add(endDate)
      var lightSleepDuration = 0
      var deepSleepDuration = 0
      var awaySleepDuration = 0
      for (i in sleepDtaList.indices) {
        // Only sleepType 0, 1 and 2 are counted or drawn. Entries of any other type add nothing to
        // the totals or bars.
        if (sleepDtaList[i].sleepType == 0) {
          lightSleepDuration += sleepDtaList[i].duration.toInt()
          val item = SleepScopeData.SleepScopeItem()
          item.color = -0x6cc70b
          item.alpha = 1.0f
          // Bar width is the segment duration over the last entry's span divided by 60. For
          // example, a span of 28800 gives 480, so a duration of 120 yields 0.25.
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
      setState {
        copy(
          wechat = wechat.copy(),
          sleepData = SleepBean(
            startCalendar = beginTimestamp,
            endCalendar = endTimestamp,
            lightSleepDuration = lightSleepDuration,
            deepSleepDuration = deepSleepDuration,
            inactiveSleepDuration = awaySleepDuration,
            sleepScopeData = sleepScopeData,
            sleepTypeDurationPair = sleepDtaList.distinctBy { it.sleepType }
              .map { Pair(it.sleepType, it.duration) })
        )
      }
    }
  }

  fun refreshStepDataUI(scope: LifecycleCoroutineScope) {
    // Reloads the step data and pushes it into the state
    scope.b {
      HomeHealthDataHelper.refreshStep { initStep(it) }
    }
  }
}
