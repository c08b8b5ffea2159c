package connect

import com.health.yanhe.base2.device.YheDeviceManager
import scan.BleScanDevice
import java.util.concurrent.ConcurrentHashMap

/** The watches' pre-connect checks, one helper per watch sn, reused on repeated taps of the same watch. */
object ConnectHelperStore {
    private val helpers = ConcurrentHashMap<String, ConnectHelper>()

    fun getHelper(sn: String): ConnectHelper = helpers.getOrPut(sn) { ConnectHelper(sn) }
}

/** Checks a scanned watch before the pairing screen connects it. */
class ConnectHelper(val sn: String) {
    /**
     * first: -1 the watch has no address to connect to, 1 this account has it bound already, 0 pair it;
     * second: whether the pairing must bind it (not when [bondKept] says the watch keeps its bond).
     */
    suspend fun preCheck(bondKept: Boolean, device: BleScanDevice): Pair<Int, Boolean> {
        val mac = device.bleDevice.macAddress
        if (mac.isNullOrEmpty()) return -1 to false
        val bound = YheDeviceManager.loadDevices().any {
            it.mac.equals(mac, ignoreCase = true) || (sn.isNotEmpty() && it.sn == sn)
        }
        return if (bound) 1 to false else 0 to !bondKept
    }
}
