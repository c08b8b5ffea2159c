/*
 * Reads a single heat record from the band: base, walk and sport values plus a day timestamp. It
 * stores them as the latest SingleHeatData row and signals R.id.big_current_heat_finish. A
 * successful parse fills heat and adds it to currentHeats, and that list is then used only to
 * decide whether to save.
 */
package ble.callback

import com.google.auto.service.AutoService
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SingleHeatData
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
class SingleHeatHandler : a_2(), BleDataHandler {
    override fun getName() = BandDataTypes.HEAT

    override fun handle(mac: String, bs: ByteArray) {
        val currentHeats = ArrayList<SingleHeatData>()
        val heat = SingleHeatData()
        try {
            // Needs 10 bytes: three big-endian shorts, then a 4-byte timestamp. All reads come
            // before any setter, so too few bytes throw and leave heat unfilled.
            val buffer = ByteBuffer.wrap(bs)
            // toUShort keeps large values positive: 0x9C 0x40 gives 40000, not -25536.
            val base = buffer.short.toUShort().toInt()
            val walk = buffer.short.toUShort().toInt()
            val sport = buffer.short.toUShort().toInt()
            val dayTimestamp = buffer.int.toLong()
            logI("yhe_BleCallBack"){"respond big ${bandName(getName())} respond success " +
                    "base $base walk $walk sport $sport dayTimestamp $dayTimestamp"}
            heat.setBase(base)
            heat.setWalk(walk)
            heat.setSport(sport)
            heat.setDayTimestamp(dayTimestamp)
            // The total is the sum of the three parts, e.g. 1200 + 300 + 150 = 1650.
            heat.setTotalHeat(heat.getBase() + heat.getWalk() + heat.getSport())
            heat.setType(0)
            heat.setLatest(1)
            heat.setWatchId(DeviceInfoProvider.instance.watchId())
            heat.setCode("Y006")
            heat.setRt(0)
            currentHeats.add(heat)
        } catch (e: Exception) {
            logI("yhe_BleCallBack") {"respond big ${bandName(getName())} prase error} "}
        }

        // Posted even when parsing failed, and before the save is started.
        EventDispatcher.post(R.id.big_current_heat_finish, mac)
        logI("yhe_BleCallBack"){ "CurrentHeatHistoryRespond =$heat" }
        val session = DaoManager.daoSession.startAsyncSession()
        // The listener runs on the main thread after the async operation completes. It is set even
        // when nothing is inserted.
        session.setListenerMainThread { logI("yhe_BleCallBack") { "respond big ${bandName(getName())} save $it" } }
        // The heat record is saved only when parsing succeeded.
        if (currentHeats.isNotEmpty()) session.insertOrReplaceInTx(SingleHeatData::class.java, heat)
        logI("yhe_BleCallBack") {
            "respond big ${bandName(getName())} respond success ${bytesToHex(bs)}"
        }
    }
}
