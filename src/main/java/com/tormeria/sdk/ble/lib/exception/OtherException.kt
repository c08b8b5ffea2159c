/*
 * General BLE error whose caller-supplied description goes straight to the base.
 */
package com.tormeria.sdk.ble.lib.exception

class OtherException(description: String) : BleException(description)
