/*
 * Byte helpers used by the device code. MD5 failures are wrapped as IOException. Ints and shorts
 * are encoded big-endian by BytesUtils and little-endian by the extension functions. A packed
 * version int is split into three parts.
 */
package app.zalranix

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.MessageDigest

object BytesUtils {
    /**
     * Runs one MD5 digest when the object is first initialized and discards the result, so an
     * unavailable algorithm fails there, before any method runs.
     */
    init {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.digest("YOUR_SECRET_KEY".toByteArray())
        } catch (e: GeneralSecurityException) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    fun md5(b: ByteArray): ByteArray {
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.digest(b)
        } catch (e: GeneralSecurityException) {
            throw IOException(e)
        }
    }

    /**
     * For example, 0x01020304 becomes the bytes 01 02 03 04.
     */
    fun intToBytes(i: Int): ByteArray {
        return ByteBuffer.allocate(4)
            .order(ByteOrder.BIG_ENDIAN)
            .putInt(i)
            .array()
    }

    /**
     * For example, 0x0102 becomes the bytes 01 02.
     */
    fun shortToBytes(s: Short): ByteArray {
        return ByteBuffer.allocate(2)
            .order(ByteOrder.BIG_ENDIAN)
            .putShort(s)
            .array()
    }

    /** Major, minor and patch of a Y006 ROM version: its low three bytes, 0x020100 gives 2, 1, 0. */
    fun parseVersion(version: Int): IntArray =
        intArrayOf(version shr 16 and 0xFF, version shr 8 and 0xFF, version and 0xFF)
}

/** Little-endian, e.g. 10000 gives bytes 10 27 00 00. */
fun Int.toBytesLE(): ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(this).array()

/**
 * For example, 0x0102 becomes the bytes 02 01.
 */
fun Short.toBytesLE(): ByteArray = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(this).array()
