/*
 * Accepts a device when the serial parsed from its scan record equals sn, ignoring case; a null
 * parse result rejects it.
 */
package ui2

import app.callbacks3.parseSn
import functions.Predicate
import ble.BleScanDevice

class SnRecordFilter(private val sn: String) : Predicate<BleScanDevice> {
    override fun test(device: BleScanDevice): Boolean {
        val parsedSn = parseSn(device.scanRecord)
        return parsedSn?.equals(sn, ignoreCase = true) ?: false
    }
}
