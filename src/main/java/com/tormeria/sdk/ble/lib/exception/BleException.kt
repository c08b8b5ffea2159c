/*
 * Abstract serializable base for BLE errors; toString wraps the stored description.
 */
package com.tormeria.sdk.ble.lib.exception

import java.io.Serializable

abstract class BleException(val description: String) : Serializable {

    override fun toString(): String {
        return "BleException { $description }"
    }
}
