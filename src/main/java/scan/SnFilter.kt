package scan

import io.reactivex.functions.Predicate

/** Keeps only the device that advertises [sn] in its manufacturer data (the watch's sn as UTF-8 text). */
class SnFilter(private val sn: String) : Predicate<BleScanDevice> {
    override fun test(device: BleScanDevice): Boolean {
        val data = device.scanRecord.manufacturerSpecificData ?: return false
        for (i in 0 until data.size()) {
            if (String(data.valueAt(i), Charsets.UTF_8).trim() == sn) return true
        }
        return false
    }
}
