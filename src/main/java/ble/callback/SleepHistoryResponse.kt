/*
 * Turns a big_sleep history payload into SleepDataBean records and dispatches them, plus one day
 * summary from toSleepDayData when any records were read. Each 9-byte big-endian record supplies
 * start and end seconds and a sleep type. If Y006HistoryTask.historyCache holds a big_sleep entry,
 * its values overwrite startTime, endTime and quality identically on every record. That entry also
 * supplies the index sent with the finish event.
 */
package ble.callback

import app.zalranix.BandDataTypes
import app.zalranix.DeviceInfoProvider
import app.dispatch.DispatchTask
import app.event.EventHelper
import logging.Logger3
import ble.handler.BleDataHandler
import com.google.auto.service.AutoService
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.home2.toSleepDayData
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.hexString
import com.dornemex.yanheble.ble.y006ble.pairName
import com.dornemex.yanheble.ble.y006ble.task.Y006HistoryTask
import java.nio.ByteBuffer

@AutoService(BleDataHandler::class)
class SleepHistoryResponse : a_2(), BleDataHandler {
    override val name = BandDataTypes.big_sleep
    override fun handleData(mac: String, byte: ByteArray) {
        Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_sleep.pairName()} respond data ${byte.hexString()}")
        val list = mutableListOf<SleepDataBean>()
        // This is null when no big_sleep entry is cached.
        val sleepInfo = Y006HistoryTask.historyCache[BandDataTypes.big_sleep.first]
        try {
            // 9-byte records: start time, end time, then the sleep type byte
            byte.asList().windowed(9, 9, partialWindows = true).forEach {
                val buffer = ByteBuffer.wrap(it.toByteArray())
                val sleepData = SleepDataBean()
                val startTime = buffer.getInt()
                val endTime = buffer.getInt()
                sleepInfo?.let {
                    // The cached times replace the record's own times, which are then used only
                    // for duration, dayTimestamp and the log.
                    sleepData.startTime = it.sleepStartTime
                    sleepData.endTime = it.sleepEndTime
                    sleepData.quality = it.sleepGrade
                }
                // This is read as a signed byte, so 0x80 becomes -128.
                sleepData.sleepType = buffer.get().toInt()
                Logger3.tag("yhe_BleCallBack").i("${BandDataTypes.big_sleep.pairName()}" + "test sleepType= ${sleepData.sleepType} startTime=  $startTime  endTime=$endTime "
                )
                // Minutes are truncated integers: start 1000 and end 4630 give 3630 / 60 = 60.
                sleepData.duration = (endTime - startTime) / 60
                sleepData.dayTimestamp = startTime.toLong()
                sleepData.watchId = DeviceInfoProvider.getMac()
                sleepData.code = "Y006"
                sleepData.rt = 0
                Logger3.tag("yhe_BleCallBack").i("${BandDataTypes.big_sleep.pairName()} SleepDataBean respond data $sleepData")
                list.add(sleepData)
            }
        } catch (e: Exception) {
            Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_sleep.pairName()} prase error} ")
        }
        // The finish event comes after parsing here. With no cached entry the finish event is
        // skipped and the dispatch still runs.
        sleepInfo?.let { EventHelper.post(R.id.big_sleep_finish, Pair(mac, it.index)) }
        EventHelper.execute(DispatchTask(list, this@SleepHistoryResponse))
        // The summary is skipped for an empty list, while the detail dispatch above always runs.
        if (list.isNotEmpty()) EventHelper.execute(DispatchTask(listOf(list.toSleepDayData()), this@SleepHistoryResponse))
    }
}
