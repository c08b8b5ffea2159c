/*
 * Declares abstract hooks for a failure by id, raw bytes received, and a success by id.
 */
package app.ble.callback

import com.tormeria.sdk.ble.lib.exception.BleException

abstract class BleBytesCallback : d5.a_2(1) {

    abstract fun onFail(id: String, exception: BleException)

    abstract fun onBytes(data: ByteArray)

    abstract fun onSuccess(id: String)
}
