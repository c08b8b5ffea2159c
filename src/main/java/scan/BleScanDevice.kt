package scan

import com.polidea.rxandroidble2.RxBleDevice

/** A device seen by a scan, with its signal strength then. */
data class BleScanDevice(val bleDevice: RxBleDevice, val rssi: Int)
