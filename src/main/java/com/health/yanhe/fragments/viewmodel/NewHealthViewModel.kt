/*
 * Holds the health page state in a Mavericks view model and keeps a lookup from data bean classes
 * to handler name strings. The lookup lives in the companion object, so every instance writes into
 * the same map. Each construction puts the same pairs again, so the map's contents stay the same
 * after the first. isToday is a standalone check of whether a timestamp falls on the current day.
 */
package com.health.yanhe.fragments.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.fragments.DataBean.TodaySport
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Instant

class NewHealthViewModel(initState: HealthState) : MavericksViewModel<HealthState>(initState) {
    companion object {
        val tag = "yhe_NewHealthViewModel"
        val sHashMap = mutableMapOf<Class<*>, String>()

        /**
         * Treats time as epoch seconds. Both moments are cut to the start of their day in the
         * default zone. A time of 9:00 or 23:59 today gives 0 days and true. A time from yesterday
         * gives 1 day and one from tomorrow gives -1, so both return false.
         */
        fun isToday(time: Long): Boolean {
            val l = DateTime().withTimeAtStartOfDay().millis
            val l1 = DateTime(time * 1000L).withTimeAtStartOfDay().millis
            val start = Instant(l1)
            val end = Instant(l)
            val days = Days.daysBetween(start, end)
            return days.days == 0
        }
    }

    // data bean class -> name of the method that handles it
    init {
        sHashMap[BloodPressure::class.java] = "initBpUI"
        sHashMap[BloodPressure::class.java] = "initBpUI"
        sHashMap[HrvDataEntity::class.java] = "initHrvTimeUI"
        sHashMap[BloodOxygenBean::class.java] = "initBoUI"
        sHashMap[HartRatesBean::class.java] = "initLxHeartRate"
        sHashMap[HartRateSingleData::class.java] = "initSingleRateUI"
        sHashMap[TodaySport::class.java] = "initTodaySportUI"
        sHashMap[SingleHeatData::class.java] = "initHeatUI"
        // StepHistory here and SingleStep on the next line map to the same name, initStep.
        sHashMap[StepHistory::class.java] = "initStep"
        sHashMap[SingleStep::class.java] = "initStep"
        sHashMap[SleepDataBean::class.java] = "initSleepUI"
        sHashMap[PressureEntity::class.java] = "initPressureUI"
    }
}
