/*
 * Sealed scan state whose only subtype is the ScanIdle object.
 */
package ble.state

sealed class ScanState() {
    object ScanIdle : ScanState()
}
