/*
 * Declares abstract hooks for typed data (a type, a value and raw bytes) and for errors.
 */
package app.ble.callback

import com.tormeria.sdk.ble.lib.exception.BleException

abstract class BleDataCallback : d5.a_2(1) {

    abstract fun onData(type: Int, value: Int, data: ByteArray)

    abstract fun onError(exception: BleException)
}
