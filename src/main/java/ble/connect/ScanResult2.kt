/*
 * A sealed set of outcomes for scanning, parsing a scan result and connecting, each with a success
 * flag plus an error or code.
 */
package ble.connect

sealed class ScanResult2 {
    data class ScanError(val success: Boolean, val error: Throwable?) :
        ScanResult2() {
    }

    data class ParseScanResult(val success: Boolean, val code: Int) :
        ScanResult2() {
    }

    data class BleConnectResult(val success: Boolean, val code: Int) :
        ScanResult2() {
    }
}
