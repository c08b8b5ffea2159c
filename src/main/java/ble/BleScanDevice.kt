package ble

/** The search rows' name for a device the scan found (scan.BleScanDevice). */
typealias BleScanDevice = scan.BleScanDevice
