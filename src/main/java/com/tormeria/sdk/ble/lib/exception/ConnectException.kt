/*
 * Connection error holding a GATT status code, which toString reports instead of the description.
 */
package com.tormeria.sdk.ble.lib.exception

class ConnectException(private val gattStatus: Int) : BleException("ConnectException!") {

    override fun toString(): String {
        return "ConnectException{ gattStatus=$gattStatus }"
    }
}
