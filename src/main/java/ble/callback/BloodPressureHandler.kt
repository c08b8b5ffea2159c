/*
 * Parses a blood-pressure payload into BloodPressure rows and saves them through an async DAO
 * session. The finish signal R.id.big_bp_finish goes out first. The bytes are then split into
 * 7-byte records, and the insert is queued with EventDispatcher.postTask.
 */
package ble.callback

import com.google.auto.service.AutoService
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.bandName
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import app.bledata.BleDataHandler
import app.dispatch.EventDispatcher
import app.zalranix.BandDataTypes
import app.zalranix.DeviceInfoProvider
import app.net.DaoManager
import java.nio.ByteBuffer

@AutoService(BleDataHandler::class)
class BloodPressureHandler : a_2(), BleDataHandler {
    override fun getName() = BandDataTypes.BLOOD_PRESSURE

    override fun handle(mac: String, bs: ByteArray) {
        logI("yhe_BleCallBack") { "respond big ${bandName(getName())} respond data ${bytesToHex(bs)} " }
        // Posted before parsing, so listeners get the finish signal even when the bytes are
        // malformed.
        EventDispatcher.post(R.id.big_bp_finish, mac)
        val bps = ArrayList<BloodPressure>()
        try {
            // Each record has three unsigned bytes for high, low and pulse, then a big-endian
            // 4-byte timestamp. toUByte keeps 0xB4 as 180 rather than -76. A short last chunk
            // throws, and the rows before it are kept.
            bs.toList().chunked(7).forEach {
                val buffer = ByteBuffer.wrap(it.toByteArray())
                val bp = BloodPressure()
                bp.setType(0)
                bp.setHighPressure(buffer.get().toUByte().toInt())
                bp.setLowPressure(buffer.get().toUByte().toInt())
                bp.setPulse(buffer.get().toUByte().toInt())
                bp.setDayTimestamp(buffer.int.toLong())
                bp.setWatchId(DeviceInfoProvider.instance.watchId())
                bp.setCode("Y006")
                bp.setRt(0)
                logI("yhe_BleCallBack") { "${bandName(getName())} respond data  $bp" }
                bps.add(bp)
            }
        } catch (e: Exception) {
            logI("yhe_BleCallBack") { "respond big ${bandName(getName())} prase error} " }
        }
        // The insert is queued with whatever bps holds, which is empty if the first record failed.
        // insertOrReplace overwrites rows that have the same key instead of adding duplicates.
        EventDispatcher.postTask {
            val session = DaoManager.daoSession.startAsyncSession()
            session.insertOrReplaceInTx(BloodPressure::class.java, bps)
        }
    }
}
