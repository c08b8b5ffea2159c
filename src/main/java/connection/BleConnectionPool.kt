package connection

import com.dornemex.yanheble.ble.BleConnectOPHelper
import java.util.concurrent.ConcurrentHashMap

/** One band connect helper per sn, shared by the all-devices search's taps. */
object BleConnectionPool {
    val connections = ConcurrentHashMap<String, BleConnectOPHelper>()
}
