/*
 * Rebuilds each night of raw Y007 sleep rows for the current user and device into scored segments.
 * Within a night, deep spans lying wholly inside a light span are cut out of that light span,
 * other deep rows and raw awake rows are dropped, and gaps between segments become awake segments.
 * A quality score is stamped on every segment. The segments and one SleepDayData per night are
 * stored, StatusEvent 8 is posted, and deleteSleepRecords is called with a week-old cutoff.
 */
package com.health.yanhe.home2

import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.TimestampSyncManger
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.SleepDayData
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.Y007Sleep
import com.health.yanhe.user.UserHelper
import app.sync.SleepDataReadTask
import app.net.DaoManager
import org.greenrobot.eventbus.EventBus
import event.StatusEvent
import logging.Logger3
import home.health.SleepDayComparator
import home.health.SleepOrderComparator
import home.health.SleepStartComparator
import home.health.SleepTimeComparator
import org.joda.time.DateTime

/**
 * A night's rows as the one SleepDayData (minutes deep, light and awake) that the sleep week and month pages and the
 * calendar read, dated on the day page that holds the night (a page runs from noon to noon).
 */
fun List<SleepDataBean>.toSleepDayData(): SleepDayData {
    // Sums the minutes of rows with the given type, where 0 is deep, 1 is light and 2 is awake.
    val minutes = { type: Int -> filter { it.sleepType == type }.sumOf { it.duration } }
    // first() needs a non-empty list, and every groupBy group is non-empty. Total sleep is deep
    // plus light. The date is startTime minus 12 hours, so a night starting at 01:00 is dated
    // 13:00 the day before.
    return SleepDayData(null, minutes(0) + minutes(1), minutes(0), minutes(1), minutes(2), first().quality, 0, first().userId, 0, first().startTime - 12 * 3600)
}

internal suspend fun syncY007Sleep() {
    val device = YheDeviceManager.currentDevice.value ?: return
    TimestampSyncManger.syncOver(device.sn.orEmpty())

    val sleepDao = AppDatabase.y007SleepDao()
    val userId = UserHelper.userId.toLong()
    // With no raw rows the function returns here, before anything is stored or deleted.
    val sleeps =
        sleepDao.getSleepRecords(userId, device.sn).ifEmpty { return }

    // Reversing before distinctBy means that, for a repeated dayTimestamp, the row kept is the one
    // SleepStartComparator sorted last. groupBy then makes one entry per night start.
    val sleepDays = sleeps.sortedWith(SleepStartComparator()).reversed().distinctBy { it.dayTimestamp }
        .sortedWith(SleepDayComparator()).groupBy { it.startTime }

    val sleepDataBeans = mutableListOf<SleepDataBean>()
    sleepDays.forEach { (startTime, sleepPeriods) ->
        println(startTime)
        // Only types 0 and 1 feed the rebuild, so raw awake rows are discarded and awake time
        // comes only from the gaps filled in below.
        val deep = sleepPeriods.filter { it.sleepType == 0 }
        val light = sleepPeriods.filter { it.sleepType == 1 }


        // 被某段浅睡完全覆盖的深睡
        val deepInLight = deep.filter { deepSleep ->
            light.any { lightSleep ->
                lightSleep.dayTimestamp <= deepSleep.dayTimestamp && lightSleep.dayTimestamp + lightSleep.duration * 60 >= deepSleep.dayTimestamp + deepSleep.duration * 60
            }
        }
        // Deep rows that are not fully inside some light row are missing from deepInLight, so they
        // never reach the result.
        val newLight = mutableListOf<Y007Sleep>()
        light.forEach { light ->
            var buff = mutableListOf(
                light.sleepCrop(
                    light.sleepStart(),
                    light.sleepEnd(),
                    1
                )
            )

            // Each covered deep span splits every light piece it overlaps. Light 0–3600 with deep
            // 1200–2400 leaves 0–1200 and 2400–3600. A piece wholly inside the deep span is
            // dropped, and pieces that don't overlap pass through unchanged.
            deepInLight.forEach { deepInLight ->
                val shadow = mutableListOf<Y007Sleep>()
                buff.forEach { buff ->
                    if (deepInLight.sleepEnd() > buff.sleepStart() && deepInLight.dayTimestamp < buff.sleepEnd()) {
                        if (deepInLight.dayTimestamp <= buff.dayTimestamp && deepInLight.sleepEnd() >= buff.sleepEnd()) {
                            // 去除睡眠周期完全包含浅睡周期的
                        } else {
                            if (deepInLight.dayTimestamp > buff.dayTimestamp) {
                                // 前裁
                                shadow.add(
                                    buff.sleepCrop(
                                        buff.dayTimestamp,
                                        deepInLight.dayTimestamp,
                                        1
                                    )
                                )
                            }
                            if (deepInLight.sleepEnd() < buff.sleepEnd()) {
                                // 后裁
                                shadow.add(
                                    buff.sleepCrop(
                                        deepInLight.sleepEnd(),
                                        buff.sleepEnd(),
                                        1
                                    )
                                )
                            }
                        }
                    } else {
                        // 睡眠周期不包含浅睡周期的
                        shadow.add(buff)
                    }
                }
                // The next deep span cuts these pieces, not the original light span.
                buff = shadow
            }
            newLight.addAll(buff)
        }

        // 原始睡眠数据
        val old = (deepInLight + newLight).sortedWith(SleepOrderComparator())

        // A gap between consecutive segments becomes a type 2 segment. One ending at 3600 followed
        // by one starting at 4200 yields 3600–4200. Touching or overlapping segments add nothing.
        val miss = mutableListOf<Y007Sleep>()
        old.forEachIndexed { index, sleep ->
            if (index == 0) return@forEachIndexed
            val before = old[index - 1]
            if (before.sleepEnd() < sleep.sleepStart()) {
                // 补充睡眠
                miss.add(
                    before.sleepCrop(
                        before.sleepEnd(),
                        sleep.dayTimestamp,
                        2
                    )
                )
            }
        }

        // 最终产生的睡眠
        val sleeps = (old + miss).sortedWith(SleepTimeComparator())

        // 当前一天总时间
        val sleepIn = sleeps.sumOf { it.duration } * 60.0
        // 深睡总时间
        val deepIn = deepInLight.sumOf { it.duration } * 60.0
        // 醒来总时间
        val awakeIn = miss.sumOf { it.duration } * 60.0
        // 补充睡眠数量
        val missCount = miss.size

        // 睡眠算法
        var quality = 0.0
        // An empty night keeps quality 0 and skips the 50-to-99 clamp.
        if (sleepIn > 0) {
            val base = sleepIn / 3600
            val deep = deepIn / 3600
            val awake = awakeIn / 3600
            // The weights sum to 1. With 8 h total (awake gaps included), 2 h deep, 0.5 h awake
            // and 2 gaps, the terms are 20.0, 11.25, 35.0, 8.75 and 9.0, which gives 84.
            quality =
                (33.333 + deep * 16.667).times(0.3) + (25 + deep.div(base) * 125).times(0.2) + (-16.667 + base * 16.667).times(
                    0.3
                ) + (100 + -25 * awake).times(0.1) + (100 + -5 * missCount).times(0.1)
            if (quality < 50.0) quality = 50.0
            if (quality > 99.0) quality = 99.0
        }
        val quality2 = quality.toInt()

        // Every segment of the night carries these same bounds, so grouping by startTime when
        // storing puts the night back together. The end is the last segment's start plus its
        // minutes converted to seconds.
        val startTime = sleeps.firstOrNull()?.dayTimestamp ?: 0L
        val endTime = sleeps.lastOrNull()?.dayTimestamp?.plus(sleeps.last().duration * 60) ?: 0L

        sleeps.forEach {
            val sleepDataBean = SleepDataBean()
            sleepDataBean.code = "Y007"
            sleepDataBean.rt = 0
            sleepDataBean.watchId = it.watchId
            sleepDataBean.startTime = startTime
            sleepDataBean.endTime = endTime
            sleepDataBean.quality = quality2
            sleepDataBean.dayTimestamp = it.dayTimestamp
            sleepDataBean.sleepType = it.sleepType
            sleepDataBean.duration = it.duration.toInt()
            sleepDataBeans.add(sleepDataBean)
        }
    }
    Logger3.tag("Y007SleepHelper").log(
        sleepDataBeans
            .joinToString(
                separator = "\n",
                transform = SleepDataBeanToString
            )
    )
    if (sleepDataBeans.isNotEmpty()) {
        if (sleepDataBeans.isNotEmpty()) {
            DaoManager.daoSession.sleepDataBeanDao.insertOrReplaceInTx(sleepDataBeans)
            DaoManager.daoSession.sleepDayDataDao.insertOrReplaceInTx(sleepDataBeans.groupBy { it.startTime }.values.map { it.toSleepDayData() })
        }
        sleepDataBeans.forEach { SleepDataReadTask.defaultValue }
        EventBus.getDefault().post(StatusEvent<Any>(8))
    }
    // This runs even when no beans were built, and the cutoff is noon seven days before today, in
    // seconds.
    sleepDao.deleteSleepRecords(
        userId,
        device.sn,
        DateTime().minusDays(7).withTimeAtStartOfDay().plusHours(12).millis / 1000
    )
}
