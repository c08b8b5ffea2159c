/*
 * Decodes the band's bytes as a JSON DeviceConfig with Gson and keeps the result in the shared
 * companion field deviceConfig. It then announces the config on two buses: R.id.big_config_finish
 * with the mac, and a WatchConfigEvent on the greenrobot default EventBus.
 */
package ble.callback

import com.google.auto.service.AutoService
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.dornemex.yanheble.ble.y006ble.bandName
import com.dornemex.yanheble.ble.y006ble.bean.DeviceConfig
import app.bledata.BleDataHandler
import eventbus.EventBus as EventDispatcher
import org.greenrobot.eventbus.EventBus
import event.WatchConfigEvent
import app.zalranix.BandDataTypes

@AutoService(BleDataHandler::class)
class DeviceConfigHandler : BleDataHandler {
    override fun getName() = BandDataTypes.CONFIG
    private val gson = Gson()

    companion object {
        // Shared by all instances. If parsing fails it keeps its previous value, and that value is
        // posted again.
        var deviceConfig: DeviceConfig?= null
    }

    override fun handle(mac: String, bs: ByteArray) {
        val json = String(bs)
        try {
            deviceConfig = gson.fromJson<DeviceConfig>(json, DeviceConfig::class.java)
        } catch (e: Exception) {
            logI("yhe_BleCallBack") {"respond big ${bandName(getName())} prase error} "}
        }
        logI("yhe_BleCallBack") {"respond big ${bandName(getName())} respond data = $deviceConfig"}
        // Here EventDispatcher is an import alias for eventbus.EventBus, not
        // app.dispatch.EventDispatcher.
        EventDispatcher.post(R.id.big_config_finish, mac)
        EventBus.getDefault().post(WatchConfigEvent(deviceConfig))
    }
}
