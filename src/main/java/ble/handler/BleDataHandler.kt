package ble.handler

/**
 * Reads the records the Y006 band sends on its big channel for one request type (name); ble.BleHelper
 * hands each such frame's payload from the watch at mac to the handler of its type.
 */
interface BleDataHandler {
    val name: Pair<Short, String>

    fun handleData(mac: String, byte: ByteArray)
}
