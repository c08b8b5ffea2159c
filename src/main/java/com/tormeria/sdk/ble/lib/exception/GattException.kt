/*
 * GATT error holding a status code, which toString reports instead of the description.
 */
package com.tormeria.sdk.ble.lib.exception

class GattException(private val gattStatus: Int) : BleException("Gatt Exception Occurred! ") {

    override fun toString(): String {
        return "GattException{gattStatus=$gattStatus} "
    }
}
