package scan

import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanRecord

/** A device seen by a scan, with its signal strength and advertisement then. */
data class BleScanDevice(val bleDevice: RxBleDevice, val rssi: Int, val scanRecord: ScanRecord) {
    /** The search rows' names for the device and its advertisement. */
    val device: RxBleDevice get() = bleDevice
    val scanResult: ScanRecord get() = scanRecord
}

/** The serial a device advertises in its maker data (the last entry that reads as text), "" without one. */
fun ScanRecord.parseSn(): String {
    val data = manufacturerSpecificData ?: return ""
    var sn = ""
    for (i in 0 until data.size()) {
        val text = String(data.valueAt(i), Charsets.UTF_8).trim()
        if (text.isNotEmpty()) sn = text
    }
    return sn
}
