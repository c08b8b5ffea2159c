/*
 * Turns a big_sport history payload into TodaySport records and dispatches them as one
 * DispatchTask. handleData posts big_sport_finish for the mac before parsing and then reads
 * 18-byte big-endian records. Each record is marked with type 0, the device mac and the Y006 code.
 * The list is dispatched even after a parse error ends the loop.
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
import com.health.yanhe.fragments.DataBean.TodaySport
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.hexString
import com.dornemex.yanheble.ble.y006ble.pairName
import java.nio.ByteBuffer

@AutoService(BleDataHandler::class)
class SportHistoryResponse : a_2(), BleDataHandler {
    override val name = BandDataTypes.big_sport
    override fun handleData(mac: String, byte: ByteArray) {
        Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_sport.pairName()} respond data ${byte.hexString()}")
        EventHelper.post(R.id.big_sport_finish, mac)
        val list = mutableListOf<TodaySport>()
        try {
            // 18-byte records: sport type, heart rate, heat, distance, duration, speed, steps, day timestamp
            byte.asList().windowed(18, 18, partialWindows = true).forEach {
                val buffer = ByteBuffer.wrap(it.toByteArray())
                val sportBean = TodaySport()
                sportBean.type = 0
                // Sport type stays a signed byte, while the heart rate below is unsigned, so 0xB4
                // gives 180 there.
                sportBean.sportType = buffer.get().toInt()
                sportBean.average_heart_rate = buffer.get().toUByte().toInt()
                sportBean.heat = buffer.getShort().toUShort().toInt()
                sportBean.runningDistance = buffer.getShort().toUShort().toInt()
                sportBean.duration = buffer.getShort().toUShort().toInt()
                sportBean.speed = buffer.getShort().toUShort().toInt()
                // Steps are a signed int, so values from 0x80000000 up come out negative.
                sportBean.stepNum = buffer.getInt()
                sportBean.dayTimestamp = buffer.getInt().toLong()
                sportBean.watchId = DeviceInfoProvider.getMac()
                sportBean.code = "Y006"
                sportBean.rt = 0
                Logger3.tag("yhe_BleCallBack").i("${BandDataTypes.big_sport.pairName()} respond data $sportBean")
                list.add(sportBean)
            }
        } catch (e: Exception) {
            Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_sport.pairName()} prase error} ")
        }
        // An empty or fully malformed payload dispatches an empty list.
        EventHelper.execute(DispatchTask(list, this@SportHistoryResponse))
    }
}
