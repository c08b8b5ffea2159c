/*
 * Accepts a scanned device only when its MAC address equals mac, ignoring letter case.
 */
package ui2

import io.reactivex.functions.Predicate
import scan.BleScanDevice

class MacFilter(private val mac: String) : Predicate<BleScanDevice> {
    override fun test(device: BleScanDevice): Boolean {
        device.bleDevice.name ?: ""
        val macAddress = device.bleDevice.macAddress

        return mac?.equals(macAddress, ignoreCase = true) ?: false
    }
}
