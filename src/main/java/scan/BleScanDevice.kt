package scan

import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanRecord

/** A device seen by a scan, with its signal strength and advertisement then. */
data class BleScanDevice(val bleDevice: RxBleDevice, val rssi: Int, val scanRecord: ScanRecord)
