/*
 * Accepts a device whose advertised name equals sn, ignoring case; a device with no name is
 * rejected.
 */
package ui2

import io.reactivex.functions.Predicate
import scan.BleScanDevice

class SnNameFilter(private val sn: String) : Predicate<BleScanDevice> {
    override fun test(device: BleScanDevice): Boolean {
        val name = device.bleDevice.name
        return name?.equals(sn, ignoreCase = true) ?: false
    }
}
