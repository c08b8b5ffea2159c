package blehelper

import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack

/** The requests a band's helper (ble.BleHelper.callbackRegistry) waits on, by command id. */
object HandlerRegistry {
    /** Drops the answer callback left waiting for the command id, so an earlier run's does not take this one's answer. */
    fun remove(registry: MutableMap<Int, BleCallBack>, id: Short) {
        registry.remove(id.toInt() and 0xFF)
    }
}
