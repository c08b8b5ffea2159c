package app.timesync

import java.nio.ByteBuffer
import java.util.TimeZone

/**
 * The Y006 band's time request: the phone's clock in seconds and its zone's offset in seconds, two
 * big-endian ints, laid out as the band's answer is read (SyncTimeTask).
 */
object TimeCommands {
    val request = Request()

    class Request {
        fun build(): ByteArray {
            val now = System.currentTimeMillis()
            return ByteBuffer.allocate(8).putInt((now / 1000).toInt())
                .putInt(TimeZone.getDefault().getOffset(now) / 1000).array()
        }
    }
}
