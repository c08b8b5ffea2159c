/*
 * Scan settings: a duration that defaults to 10000 and an optional device name that is null by
 * default.
 */
package ble.scan

class ScanConfig {
    var scanDuration = 10000L
    var deviceName: String? = null
}
