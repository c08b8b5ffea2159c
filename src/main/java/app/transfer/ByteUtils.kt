package app.transfer

/** Byte helpers for the watch's frames (multi-byte numbers are big-endian). */
object ByteUtils {
    @JvmStatic
    fun subBytes(src: ByteArray, start: Int, length: Int): ByteArray = src.copyOfRange(start, start + length)

    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int = bytes.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }
}
