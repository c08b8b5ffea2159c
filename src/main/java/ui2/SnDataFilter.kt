/*
 * Accepts a scanned device when the serial found in its manufacturer-specific data equals sn. Each
 * entry is logged, decoded with CharsetHolder.CHARSET and trimmed, and it is kept only if
 * CommonUtils.isSpecialModel accepts it.
 */
package ui2

import app.util3.CommonUtils
import charsets.CharsetHolder
import io.reactivex.functions.Predicate
import logging.Logger3
import scan.BleScanDevice

class SnDataFilter(private val sn: String) : Predicate<BleScanDevice> {
    override fun test(device: BleScanDevice): Boolean {
        var verifySn = ""
        val manufacturerData = device.scanRecord.manufacturerSpecificData
        val size = manufacturerData.size()

        // When several entries qualify, the last one wins. The final comparison with sn is
        // case-sensitive.
        for (i in 0 until size) {
            val value = manufacturerData.valueAt(i)
            Logger3.getLogger("y007sn").log("name " + device.bleDevice.name + " sn value " + String(value, CharsetHolder.CHARSET))
            val mdata = String(value, CharsetHolder.CHARSET).trim()
            if (CommonUtils.isSpecialModel(mdata)) {
                verifySn = mdata
            }
        }

        device.bleDevice.macAddress

        return verifySn == sn
    }
}
