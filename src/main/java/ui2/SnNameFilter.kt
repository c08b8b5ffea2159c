package ui2

import functions.Predicate
import ble.BleScanDevice

/**
 * Keeps devices whose advertised name equals sn, ignoring case. An unnamed device never matches.
 */
class SnNameFilter(private val sn: String) : Predicate<BleScanDevice> {
    override fun test(device: BleScanDevice): Boolean {
        val name = device.bleDevice.name
        return name?.equals(sn, ignoreCase = true) ?: false
    }
}
