/*
 * Turns a big_heat history payload into HistoryHeatData records and dispatches them as one
 * DispatchTask. handleData posts big_heat_finish for the mac and then splits the bytes into
 * 10-byte big-endian records. Each record is tagged with the device mac and the Y006 code before
 * the list is dispatched. A parse error ends the loop but keeps the records already read.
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
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.hexString
import com.dornemex.yanheble.ble.y006ble.pairName
import java.nio.ByteBuffer

@AutoService(BleDataHandler::class)
class HeatHistoryResponse : a_2(), BleDataHandler {
    override val name = BandDataTypes.big_heat
    override fun handleData(mac: String, byte: ByteArray) {
        Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_heat.pairName()} respond data ${byte.hexString()} ")
        EventHelper.post(R.id.big_heat_finish, mac)
        val list = mutableListOf<HistoryHeatData>()
        try {
            // 10-byte records: base, walk and sport heat (unsigned shorts), then the day timestamp
            byte.asList().windowed(10, 10, partialWindows = true).forEach {
                val buffer = ByteBuffer.wrap(it.toByteArray())
                val history = HistoryHeatData()
                // The unsigned conversion makes 0xFFFF read as 65535 rather than -1.
                history.base = buffer.getShort().toUShort().toInt()
                history.walk = buffer.getShort().toUShort().toInt()
                history.sport = buffer.getShort().toUShort().toInt()
                // For example, 1200 + 300 + 150 gives a totalHeat of 1650.
                history.totalHeat = history.base + history.walk + history.sport
                history.dayTimestamp = buffer.getInt().toLong()
                history.watchId = DeviceInfoProvider.getMac()
                history.code = "Y006"
                history.rt = 0
                Logger3.tag("yhe_BleCallBack").i("${BandDataTypes.big_heat.pairName()} respond data heat $history")
                list.add(history)
            }
        } catch (e: Exception) {
            Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_heat.pairName()} prase error} ")
        }
        // This runs after a parse error too, so an empty list may be dispatched.
        EventHelper.execute(DispatchTask(list, this@HeatHistoryResponse))
    }
}
