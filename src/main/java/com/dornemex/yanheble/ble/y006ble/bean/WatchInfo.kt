package com.dornemex.yanheble.ble.y006ble.bean

/**
 * The watch a task talks to: its serial number, advertised name, MAC address and the key bytes its
 * scan record carries (empty when the scan gave none).
 */
data class WatchInfo(
    val sn: String,
    val name: String,
    val mac: String,
    val uuidKey: ByteArray
) {
    override fun equals(other: Any?): Boolean =
        other is WatchInfo && sn == other.sn && name == other.name && mac == other.mac &&
            uuidKey.contentEquals(other.uuidKey)

    override fun hashCode(): Int = ((sn.hashCode() * 31 + name.hashCode()) * 31 + mac.hashCode()) * 31 +
        uuidKey.contentHashCode()
}
