/*
 * Converts the current user's stored Y007 sleep records for the current device into common sleep
 * beans and stores them. For each record with sleepType 1, it queries the records inside a
 * computed time window, has the fragment convert them, saves the result to the sleep bean table
 * and health data, and posts an event. Afterwards it deletes records before a cutoff, and run
 * refreshes the fragment's UI.
 */
package com.health.yanhe.home2

import a2.LogExt
import bd.SleepUtils
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import ho.EventBus
import j6.LogTags
import jc.DeviceLib
import ka.CommonHealthDataEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime

class Y007SyncRunner(private val fragment: HomeHealthFragment) {

    /**
     * refreshDataUI runs after every attempt, whether the sync finished, returned early or threw,
     * unless the coroutine is cancelled; errors are only logged.
     */
    suspend fun run() {
        try {
            coroutineScope { syncY007Sleep() }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogExt.weakLog("y007 sync over error ", e, LogTags.of(fragment.logTag()))
        }
        fragment.refreshDataUI()
    }

    private suspend fun syncY007Sleep() {
        // Without a current device nothing is synced, but run still refreshes the UI.
        val device = YheDeviceManager.currentDevice.d() ?: return
        val y007Sleeps = AppDatabase.y007SleepDao().getSleeps(UserHelper.currentUserId.toLong(), device.sn)
        if (y007Sleeps.isEmpty()) {
            return
        }
        y007Sleeps.forEach {
            if (it.sleepType == 1) {
                // dayTimestamp is treated as seconds: DateTime takes milliseconds, so the value is
                // scaled by 1000 and each cutoff is divided back by 1000.
                val time = DateTime(it.dayTimestamp * 1000)
                val last22TimeStamp = time.M().A(22).l() / 1000
                // A record at or after this cutoff queries from it to a bound built after z(1). An
                // earlier record queries from a bound built after w(1) up to one built from its
                // own time.
                if (it.dayTimestamp >= last22TimeStamp) {
                    val last8TimeStamp = time.z(1).M().A(8).l() / 1000
                    val itemList =
                        AppDatabase.y007SleepDao()
                            .getSleepsBetween(UserHelper.currentUserId.toLong(), device.sn, last22TimeStamp, last8TimeStamp)
                    if (itemList.isEmpty()) {
                        // This skips only the current record; later records and the
                        // deleteBefore cleanup below still run.
                        return@forEach
                    }
                    // If conversion yields nothing, the insert, health-data save and event are all
                    // skipped for this record.
                    val list = fragment.y007sleep2Common(itemList)
                    if (list.isNotEmpty()){
                        if (list.isNotEmpty()){
                            DeviceLib.sleepDataBeanDao.insertOrReplaceInTx(list)
                        }

                        list.forEach {
                            SleepUtils.saveSleepToHealthData(it)
                        }
                        EventBus.getDefault().post(CommonHealthDataEvent<Any>(8))
                    }


                } else {
                    val last22TimeStampLastDay = time.w(1).M().A(22).l() / 1000
                    val last8TimeStamp = time.M().A(8).l() / 1000
                    val itemList = AppDatabase.y007SleepDao()
                        .getSleepsBetween(UserHelper.currentUserId.toLong(), device.sn,last22TimeStampLastDay, last8TimeStamp)
                    if (itemList.isEmpty()) {
                        return@forEach
                    }
                    val list = fragment.y007sleep2Common(itemList)
                    if (list.isNotEmpty()){
                        if (list.isNotEmpty()){
                            DeviceLib.sleepDataBeanDao.insertOrReplaceInTx(list)
                        }

                        list.forEach {
                            SleepUtils.saveSleepToHealthData(it)
                        }
                        EventBus.getDefault().post(CommonHealthDataEvent<Any>(8))
                    }

                }

            }
        }



        // The empty check above means first() always finds a record. Which record it is depends on
        // the order getSleeps returns.
        val startTime = y007Sleeps.first().startTime

        val dayTime = DateTime(startTime * 1000)
        val last12TimeStamp = dayTime.w(2).M().A(12).l() / 1000
        AppDatabase.y007SleepDao().deleteBefore(UserHelper.currentUserId.toLong(), device.sn, last12TimeStamp)
    }


}
