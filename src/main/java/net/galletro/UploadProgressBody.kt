/*
 * Wraps a request Sink so each write goes to the delegate first. It then counts the bytes and
 * sends throttled progress for each element of body.b, filling in body.c's currentBytes,
 * totalBytes and done fields.
 */
package net.galletro

import android.os.SystemClock
import com.drake.net.body.NetRequestBody
import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

internal class UploadProgressBody(delegate: Sink, val body: NetRequestBody) :
    ForwardingSink(delegate) {

    var bytesWritten: Long = 0
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // Because the write happens first, a failed write throws before any bytes are counted.
        super.write(source, byteCount) // Call original write method.

        if (body.b.isNullOrEmpty()) return
        bytesWritten += byteCount
        val elapsedRealtime2 = SystemClock.elapsedRealtime()
        for (progress in body.b) {
            progress.intervalBytes += byteCount
            val result = elapsedRealtime2 - progress.lastTime
            // Notifies while not done, when bytesWritten equals body.a() or the interval has
            // passed since lastTime. For example, lastTime 200, now 800 and interval 500 give 600,
            // so it notifies. After done is set, no further notifications occur.
            if (!body.c.done && (bytesWritten == body.a() || result >= progress.interval)) {
                if (bytesWritten == body.a()) {
                    body.c.done = true
                }
                body.c.currentBytes = bytesWritten
                body.c.totalBytes = body.a()
                progress.notifyProgress()
                progress.lastTime = elapsedRealtime2
                progress.intervalBytes = 0
            }
        }
    }
}
