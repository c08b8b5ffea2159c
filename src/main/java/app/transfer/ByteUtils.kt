package app.transfer

/** Byte helpers for the watch's frames (multi-byte numbers are big-endian). */
object ByteUtils {
    @JvmStatic
    fun subBytes(src: ByteArray, start: Int, length: Int): ByteArray = src.copyOfRange(start, start + length)

    @JvmStatic
    fun copyRange(src: ByteArray, start: Int, length: Int): ByteArray = subBytes(src, start, length)

    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int = bytes.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }

    /** CRC-16/CCITT (poly 0x1021, start 0xFFFF) of bytes, as the watch checks blocks and settings with it. */
    @JvmStatic
    fun calcCrc(bytes: ByteArray): Int {
        var crc = 0xFFFF
        for (byte in bytes) {
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            crc = crc and 0xFFFF
        }
        return crc
    }

    @JvmStatic
    fun concat(a: ByteArray, b: ByteArray): ByteArray = a + b

    /** The frame in whole packets of mtu bytes (PacketUtils.packData). */
    @JvmStatic
    fun toPayload(data: ByteArray, mtu: Int): ByteArray = bleutil.PacketUtils.packData(data, mtu)

    /** The frame as hex text, two uppercase digits a byte. */
    @JvmStatic
    fun toText(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }

    @JvmStatic
    fun bytesToString(bytes: ByteArray): String = toText(bytes)
}
