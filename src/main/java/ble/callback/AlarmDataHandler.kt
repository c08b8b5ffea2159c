/*
 * Parses a raw alarm payload from a band into AlarmData records and posts them, tagged with the
 * device mac, as an AlarmEvent under R.id.big_alarm_finish. The @AutoService annotation adds the
 * class to the BleDataHandler service file so a ServiceLoader lookup can find it, and getName
 * gives the data type it handles.
 */
package ble.callback

import com.google.auto.service.AutoService
import com.health.yanhe.doctornew.R
import com.pacewear.protocal.model.health.AlarmData
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.bandName
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import app.bledata.BleDataHandler
import app.dispatch.EventDispatcher
import java.nio.ByteBuffer
import app.alarm.AlarmEvent
import app.zalranix.BandDataTypes

@AutoService(BleDataHandler::class)
class AlarmDataHandler : a_2(), BleDataHandler {
    override fun getName() = BandDataTypes.ALARM

    override fun handle(mac: String, bs: ByteArray) {
        logI("yhe_BleCallBack") {
            "respond big ${bandName(getName())} respond data ${bytesToHex(bs)}"
        }
        val alarmDataList = ArrayList<AlarmData>()
        val alarmChunk = bs.toList()
        try {
            // Each record is 15 big-endian bytes: a 4-byte int, then eleven single bytes, so 30
            // bytes give two records. A short last chunk throws BufferUnderflowException, which
            // stops the loop. Records that were already added stay in the list.
            alarmChunk.chunked(15).forEach {
                val buffer = ByteBuffer.wrap(it.toByteArray())
                val alarmData = AlarmData()
                alarmData.s(buffer.int)
                // toInt on a byte keeps the sign, so 0xFF is passed as -1.
                alarmData.v(buffer.get().toInt())
                alarmData.r(buffer.get().toInt())
                alarmData.t(buffer.get().toInt())
                alarmData.z(buffer.get().toInt())
                alarmData.u(buffer.get().toInt())
                alarmData.A(buffer.get().toInt())
                alarmData.y(buffer.get().toInt())
                alarmData.q(buffer.get().toInt())
                alarmData.o(buffer.get().toInt())
                alarmData.x(buffer.get().toInt())
                alarmData.w(buffer.get().toInt())
                logI("yhe_BleCallBack") { "${bandName(getName())} respond data $alarmData" }
                alarmDataList.add(alarmData)
            }
        } catch (e: Throwable) {
            logI("yhe_BleCallBack") { "respond big ${bandName(getName())} prase fail $e" }
        }
        // Posted whether or not parsing failed, so the list may be empty or partial.
        EventDispatcher.post(R.id.big_alarm_finish, AlarmEvent(mac, alarmDataList))
    }
}
