/*
 * Loads the most recent stored health readings for the home screen and passes each result to a
 * callback supplied by the caller. Each suspend method runs its queries inside coroutineScope and
 * finds the newest day with data, taking the latest across several tables where there are more
 * than one. It turns that day into a window in epoch seconds and then loads the readings inside
 * that window. Stored timestamps are in seconds, so they are multiplied by 1000 for Joda DateTime
 * and divided by 1000 on the way back. Methods that check for missing data hand the callback empty
 * lists and zero timestamps instead of skipping the call.
 */
package com.health.yanhe.home2

import com.health.yanhe.App
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao
import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.SingleStepDao
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.fragments.DataBean.StepHistoryDao
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.heat.HeatHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.step.StepHelper
import com.health.yanhe.user.UserHelper
import app.net.DaoManager
import health.BreathBean
import health.HeartRateBean
import health.VPressureBean
import app.util2.AppUtils
import kotlinx.coroutines.coroutineScope
import logging.Logger3
import org.joda.time.DateTime
import app.util.WatchHelpers
import app.util3.CommonUtils
import kotlin.math.max

/**
 * Stateless singleton: it has no fields, so calls share only the DaoManager and database
 * singletons they query.
 */
object HomeHealthDataHelper {

    /**
     * Reports the heart rates of the latest day found in either heart-rate table, plus that day's
     * timestamp.
     */
    suspend fun refreshHeart(onResult: (List<HeartRateBean>, Long) -> Unit) {
        coroutineScope {
            val lxList = DaoManager.queryByValue(
                HartRatesBean::class.java,
                HartRatesBeanDao.Properties.DayTimestamp,
                HartRatesBeanDao.Properties.UserId,
                HartRatesBeanDao.Properties.Rate
            )
            // The first returned row supplies the day; an empty table gives 0, so max() below
            // picks the other table's value.
            val heartTimesTamp: Long =
                if (lxList.isNotEmpty()) (lxList.first() as HartRatesBean).dayTimestamp else 0
            val singleList = DaoManager.queryByValue(
                HartRateSingleData::class.java,
                HartRateSingleDataDao.Properties.DayTimestamp,
                HartRateSingleDataDao.Properties.UserId,
                HartRateSingleDataDao.Properties.Rate
            )
            val heartTimesTampSingle: Long =
                if (singleList.isNotEmpty()) (singleList.first() as HartRateSingleData).dayTimestamp else 0
            // The later of the two days wins, for example max(1700000000, 0) = 1700000000; the
            // result is 0 only when neither table has a row.
            val heartTimesTampIs = max(heartTimesTamp, heartTimesTampSingle)
            if (heartTimesTampIs != 0L) {
                // The window runs from local midnight to the last millisecond of the same day,
                // truncated to seconds, so it is S to S+86399 on a day with no clock change.
                val startTime = DateTime(heartTimesTampIs * 1000).withTimeAtStartOfDay().millis / 1000
                val messageTimestamp =
                    DateTime(heartTimesTampIs * 1000).millisOfDay().withMaximumValue().millis / 1000
                val heartRates: List<HeartRateBean> = AppUtils.loadHeartRatesWithDay(startTime, messageTimestamp)
                onResult(heartRates, heartTimesTampIs)
            } else {
                // A zero timestamp with an empty list tells the caller no heart data exists.
                onResult(emptyList(), 0)
            }
        }
    }

    /**
     * Gives the latest pressure reading plus 24 hourly averages for the day that reading falls on.
     */
    suspend fun refreshPressure(onResult: (VPressureBean, List<VPressureBean>) -> Unit) {
        coroutineScope {
            val dataType = HealthDataType.day
            val onePressure =
                AppDatabase.pressureDao().queryLatest((UserHelper.customUserId.toLongOrNull() ?: 0L))
            // With no stored reading, the callback gets a default bean and no hourly list.
            if (onePressure == null) {
                val oneBreathBean = VPressureBean()
                onResult(oneBreathBean, emptyList())
            } else {
                val oneBreathBean = VPressureBean()
                oneBreathBean.breath = onePressure.pressure
                oneBreathBean.dayTimestamp = onePressure.dayTimestamp
                val startTime = DateTime(onePressure.dayTimestamp * 1000).withTimeAtStartOfDay()
                val listBreath: MutableList<VPressureBean> = java.util.ArrayList()
                // Hour j covers start to end inclusive, ending one second before the next hour;
                // j=3 covers S+10800 to S+14399.
                for (j in 0..23) {
                    val start: Long = startTime.plusHours(j).millis / 1000
                    val end: Long = startTime.plusHours(j + 1).millis / 1000 - 1
                    val onePressure2 =
                        AppDatabase.pressureDao().averagePressure(
                            (UserHelper.customUserId.toLongOrNull() ?: 0L), start, end
                        )
                    // A null average becomes 0, and toInt() drops any fraction, so an average of
                    // 41.7 gives 41.
                    var pressure =
                        if (onePressure2 != null) onePressure2.toInt() else 0

                    // An average of zero counts as an empty hour; it still gets a placeholder
                    // entry with zero values and the final flag set to true, so the list keeps one
                    // slot per hour.
                    if (pressure == 0) {
                        // hour without data
                        listBreath.add(VPressureBean(dataType, j.toLong(), start, j, 0, 0, 0, 0, true))
                    } else {
                        // A non-empty hour puts the same averaged value into three of the value
                        // arguments and 0 into the remaining one.
                        listBreath.add(
                            VPressureBean(
                                dataType,
                                j.toLong(),
                                start,
                                j,
                                pressure,
                                pressure,
                                0,
                                pressure
                            )
                        )
                    }
                }

                // The hourly list always holds 24 entries in hour order, whatever the data.
                onResult(oneBreathBean, listBreath)
            }
        }
    }

    /**
     * Gives the latest breath reading plus that day's breath rows, each given its offset from
     * local midnight.
     */
    suspend fun refreshBreath(onResult: (BreathBean, List<BreathBean>) -> Unit) {
        coroutineScope {
            val oneBreath =
                AppDatabase.breathDao()
                    .queryLatest((UserHelper.customUserId.toLongOrNull() ?: 0L))
            if (oneBreath == null) {
                val oneBreathBean = BreathBean()
                onResult(oneBreathBean, emptyList())
            } else {
                val oneBreathBean = BreathBean()
                oneBreathBean.breath = oneBreath.breath
                oneBreathBean.dayTimestamp = oneBreath.dayTimestamp
                // In this method messageTimestamp holds the start of the reading's day, and it
                // serves as the lower bound of the list query.
                val messageTimestamp: Long = DateTime(oneBreath.dayTimestamp * 1000).withTimeAtStartOfDay().millis / 1000
                // The second bound comes from WatchHelpers.dividedTimestamp applied to the latest
                // reading's time.
                val startTime = WatchHelpers.dividedTimestamp(DateTime(oneBreath.dayTimestamp * 1000),1000)
                val listBreath =
                    AppDatabase.breathDao().getBreathList((UserHelper.customUserId.toLongOrNull() ?: 0L),messageTimestamp,startTime)


                val result = listBreath.map {
                    val bean = BreathBean()
                    bean.id = it.id
                    bean.dayTimestamp = it.dayTimestamp
                    bean.breath = it.breath
                    // The index is seconds since midnight, so a row stamped S+3600 gets index
                    // 3600.
                    bean.index = (it.dayTimestamp - messageTimestamp).toInt()
                    bean
                }
                onResult(oneBreathBean, result)
            }

        }
    }

    /**
     * Gives a single step total for the latest day found in either the single-step table or the
     * step-history table.
     */
    suspend fun refreshStep(onResult: (List<SingleStep>) -> Unit) {
        coroutineScope {
            val stepList = DaoManager.queryByValue(
                SingleStep::class.java,
                SingleStepDao.Properties.DayTimestamp,
                SingleStepDao.Properties.UserId,
                SingleStepDao.Properties.CurrentStep
            ) as List<SingleStep>
            val stepListThree = DaoManager.queryByValue(
                StepHistory::class.java,
                StepHistoryDao.Properties.DayTimestamp,
                StepHistoryDao.Properties.UserId,
                StepHistoryDao.Properties.CurrentStep
            ) as List<StepHistory>

            // If both tables are empty the callback gets an empty list rather than a zero total.
            if (stepList.isEmpty() && stepListThree.isEmpty()){
                onResult(emptyList())
            }else{
                val stepsTimesTamp: Long = stepList.firstOrNull()?.dayTimestamp?:0

                val sportThree = stepListThree.firstOrNull()
                var stepsTimesTampThree = 0L
                if (sportThree != null) {
                    // For history rows whose watchId CommonUtils.isSpecialModel accepts, the day
                    // is moved back 2 seconds before comparison; a null watchId is tested as an
                    // empty string.
                    if (CommonUtils.isSpecialModel(sportThree.watchId?:"")) {
                        stepsTimesTampThree = sportThree.dayTimestamp - 2
                    }else{
                        stepsTimesTampThree = sportThree.dayTimestamp?:0
                    }
                }

                // Whichever table has the later day decides the day to total; an empty table
                // contributes 0.
                val stepsTimesTampIs = max(stepsTimesTamp, stepsTimesTampThree)
                val startTime = DateTime(stepsTimesTampIs * 1000).withTimeAtStartOfDay().millis / 1000
                val messageTimestamp: Long = DateTime(stepsTimesTampIs * 1000).millisOfDay().withMaximumValue().millis / 1000
                // StepHelper returns a map for the day, and every value's currentStep is added
                // into one total.
                val watchOneData = StepHelper.queryStepsBetween(startTime, messageTimestamp)
                var oneAll = SingleStep()
                var totalSteps = 0
                // An empty map gives 0 steps.
                for (watchDayStep in watchOneData.values) {
                    totalSteps += watchDayStep.currentStep
                }
                oneAll.currentStep = totalSteps
                oneAll.dayTimestamp = stepsTimesTampIs
                // The result is always a one-element list whose dayTimestamp is the chosen day,
                // not that day's midnight.
                onResult(listOf(oneAll))
            }

        }
    }

    //血氧
    suspend fun refreshBo(onResult: (List<BloodOxygenBean>) -> Unit) {
        // The queryByType result is passed on unchanged, so the callback may get an empty list.
        coroutineScope {
            val list = DaoManager.queryByType(
                BloodOxygenBean::class.java,
                BloodOxygenBeanDao.Properties.DayTimestamp,
                BloodOxygenBeanDao.Properties.Type,
                BloodOxygenBeanDao.Properties.UserId
            )
            onResult(list)
        }
    }

    //血压
    suspend fun refreshBp7(onResult: (List<BloodPressure>) -> Unit) {
        // Newest first, at most 7 rows are kept: high pressure in (0, 300], pulse in [0, 300],
        // dayTimestamp no later than DaoManager.maxTimestamp(), type 0, current user.
        coroutineScope {
            val dayTimestamp = BloodPressureDao.Properties.DayTimestamp
            val highPressure = BloodPressureDao.Properties.HighPressure
            val pulse = BloodPressureDao.Properties.Pulse
            val type = BloodPressureDao.Properties.Type
            val userId = BloodPressureDao.Properties.UserId
            // The session is created lazily here so that queryBuilder is never called on a null
            // session; the same guard recurs in the methods below.
            if (DaoManager.daoSession == null) {
                DaoManager.Holder.init(App.instance)
            }
            val list = DaoManager.daoSession.queryBuilder(BloodPressure::class.java).orderDesc(dayTimestamp)
                .where(
                    highPressure.gt(0),
                    highPressure.le(300),
                    pulse.ge(0),
                    pulse.le(300),
                    dayTimestamp.le(DaoManager.maxTimestamp()),
                    type.eq(0),
                    userId.eq(DaoManager.userId)
                ).limit(7).build().list()
            onResult(list)
        }
    }

    //hrv
    suspend fun refreshHrv(onResult: (List<HrvDataEntity>) -> Unit) {
        // Gives at most one HRV row: the newest one for the current user at or before
        // DaoManager.maxTimestamp().
        coroutineScope {
            val dayTimestamp = HrvDataEntityDao.Properties.DayTimestamp
            val userId = HrvDataEntityDao.Properties.UserId
            if (DaoManager.daoSession == null) {
                DaoManager.Holder.init(App.instance)
            }
            val list = DaoManager.daoSession.queryBuilder(HrvDataEntity::class.java).orderDesc(dayTimestamp)
                .where(dayTimestamp.le(DaoManager.maxTimestamp()), userId.eq(DaoManager.userId)).limit(1)
                .build().list()
            onResult(list as List<HrvDataEntity>)
        }
    }

    //运动
    suspend fun refreshSport(onResult: (List<TodaySport>) -> Unit) {
        // Same pattern as refreshBo: the queryByType result goes straight to the callback.
        coroutineScope {
            val list = DaoManager.queryByType(
                TodaySport::class.java,
                TodaySportDao.Properties.DayTimestamp,
                TodaySportDao.Properties.Type,
                TodaySportDao.Properties.UserId
            )
            onResult(list)
        }
    }
    //睡眠
    suspend fun refreshSleep(onResult: (List<SleepDataBean>, Long, Long) -> Unit) =
        coroutineScope {
            if (DaoManager.daoSession == null) {
                DaoManager.Holder.init(App.instance)
            }
            val sleepList = DaoManager.daoSession.queryBuilder(SleepDataBean::class.java)
                .orderDesc(SleepDataBeanDao.Properties.DayTimestamp)
                .where(SleepDataBeanDao.Properties.UserId.eq(DaoManager.userId)).limit(1).build().list()
            if (sleepList?.isNotEmpty() == true) {
                val singleTimesTamp = sleepList[0].endTime
                val eTime = sleepList[0].endTime
                // a sleep ending before noon belongs to the previous day
                val dayTimestampIs = if (singleTimesTamp <= DateTime(singleTimesTamp * 1000).withTimeAtStartOfDay().plusHours(12).millis / 1000) {
                    DateTime(singleTimesTamp * 1000).minusDays(1)
                        .millis / 1000
                } else singleTimesTamp
                // The night window starts at noon of the chosen day and ends at noon of the next
                // day, truncated to seconds. For the example above that is D-1 12:00 to D
                // 11:59:59.
                val startTime = DateTime(dayTimestampIs * 1000).withTimeAtStartOfDay().plusHours(12).millis / 1000
                val messageTimestamp: Long = DateTime(dayTimestampIs * 1000).millisOfDay().withMaximumValue().plusHours(12)
                    .millis / 1000
                Logger3.tag("Sleepday").d("sleep startTime=" + startTime + " sleep endTime" + messageTimestamp)
                val data = DaoManager.queryRange(SleepDataBean::class.java, SleepDataBeanDao.Properties.DayTimestamp,
                    SleepDataBeanDao.Properties.UserId, startTime, messageTimestamp)
                // dayTimestampIs is passed on as computed, not snapped to midnight, and eTime is
                // the newest row's endTime.
                onResult(data, dayTimestampIs, eTime)
            } else {
                // With no sleep rows, both timestamps are reported as 0.
                onResult(emptyList(), 0, 0)
            }
        }

    /**
     * 卡路里
     */
    suspend fun refreshHeat(onResult: (List<HistoryHeatData>) -> Unit) {
        // Gives the calorie entries for the latest day seen in the heat-history tables or in
        // TodaySport rows that have heat.
        coroutineScope {
            val singleHeatDataList = DaoManager.queryByValue(
                SingleHeatData::class.java,
                SingleHeatDataDao.Properties.DayTimestamp,
                SingleHeatDataDao.Properties.UserId,
                SingleHeatDataDao.Properties.Walk
            ) as List<SingleHeatData>
            val historyHeatDataList = DaoManager.queryByValue(
                HistoryHeatData::class.java,
                HistoryHeatDataDao.Properties.DayTimestamp,
                HistoryHeatDataDao.Properties.UserId,
                HistoryHeatDataDao.Properties.Walk
            ) as List<HistoryHeatData>
            val heatList = DaoManager.queryByWatchId(
                SingleHeatData::class.java,
                SingleHeatDataDao.Properties.DayTimestamp,
                SingleHeatDataDao.Properties.UserId,
                SingleHeatDataDao.Properties.TotalHeat,
                SingleHeatDataDao.Properties.WatchId
            ) as List<SingleHeatData>
            val heatListThree = DaoManager.queryByWatchId(
                HistoryHeatData::class.java,
                HistoryHeatDataDao.Properties.DayTimestamp,
                HistoryHeatDataDao.Properties.UserId,
                HistoryHeatDataDao.Properties.TotalHeat,
                HistoryHeatDataDao.Properties.WatchId
            ) as List<HistoryHeatData>

            // All four queries decide emptiness together; only the history list, the
            // history-by-watch list and TodaySport feed the day choice below.
            if (singleHeatDataList.isEmpty() && historyHeatDataList.isEmpty() && heatList.isEmpty() && heatListThree.isEmpty()
            ) {
                Logger3.tag("yhe_NewHealthViewModel").d("singleList null historyList null")
                onResult(emptyList())
            } else {
                val heatTimeTamp = historyHeatDataList.firstOrNull()?.dayTimestamp ?:0L
                val heatThree = heatListThree.firstOrNull()
                // Unlike the step logic, the history-by-watch day is moved back 2 seconds here
                // whatever the watch model.
                val heatTimeTampThreeN = if (heatThree == null) 0L else heatThree.dayTimestamp - 2
                val dayTimestamp = TodaySportDao.Properties.DayTimestamp
                val type = TodaySportDao.Properties.Type
                val userId = TodaySportDao.Properties.UserId
                val heat = TodaySportDao.Properties.Heat
                if (DaoManager.daoSession == null) {
                    DaoManager.Holder.init(App.instance)
                }
                // Only type-0 sport rows with heat above 0, at or before maxTimestamp, are
                // considered, and only the newest one.
                val list = DaoManager.daoSession.queryBuilder(TodaySport::class.java).orderDesc(dayTimestamp)
                    .where(dayTimestamp.le(DaoManager.maxTimestamp()), type.eq(0), userId.eq(DaoManager.userId), heat.gt(0))
                    .limit(1).build().list()
                val sportThree = list.firstOrNull()

                val sportTime =
                    if (sportThree == null) 0L else list.first().dayTimestamp
                // The latest of the three candidate days is used. With 1700000000, 1700000098
                // (1700000100 shifted back 2) and 0, it picks 1700000098.
                val heatDay = max( heatTimeTamp,max(
                    heatTimeTampThreeN,sportTime))
                val startTime = DateTime(heatDay * 1000).withTimeAtStartOfDay().millis / 1000
                val messageTimestamp: Long = DateTime(heatDay * 1000).millisOfDay().withMaximumValue().millis / 1000
                // HeatHelper's map for that day is flattened to its values in the map's iteration
                // order.
                val watchAllData = HeatHelper.queryHeatMap(startTime, messageTimestamp)
                onResult(watchAllData.values.toList())
            }
        }
    }

}
