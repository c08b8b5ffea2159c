/*
 * Wraps a response Source so every read counts bytes and sends throttled progress for each element
 * of body.b. It invokes body.c when the stream ends or a read fails. Before each notifyProgress
 * call, it writes currentBytes, totalBytes and done into body.d.
 */
package net.galletro

import android.os.SystemClock
import com.drake.net.body.NetResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException

internal class DownloadProgressBody(delegate: Source, val body: NetResponseBody) :
    ForwardingSource(delegate) {

    var bytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            val read = super.read(sink, byteCount)
            if (!body.b.isNullOrEmpty()) {
                // A -1 read marks the end of the stream and adds nothing, so bytesRead stays the
                // total of real bytes.
                bytesRead += if (read != -1L) read else 0L
                val elapsedRealtime2 = SystemClock.elapsedRealtime()
                for (progress in body.b) {
                    progress.intervalBytes += if (read != -1L) read else 0L
                    val elapsedRealTime2 = elapsedRealtime2 - progress.lastTime
                    // Notifies only while not done, and only when the count equals
                    // NetResponseBody.a(body), the stream has ended, or the interval has passed.
                    // For example, lastTime 1000, now 1600 and interval 500 give 600 ≥ 500, so it
                    // notifies.
                    if (!body.d.done && (bytesRead == NetResponseBody.a(body) || read == -1L || elapsedRealTime2 >= progress.interval)) {
                        if (bytesRead == NetResponseBody.a(body) || read == -1L) {
                            body.d.done = true
                        }
                        body.d.currentBytes = bytesRead
                        body.d.totalBytes = NetResponseBody.a(body)
                        progress.notifyProgress()
                        progress.lastTime = elapsedRealtime2
                        progress.intervalBytes = 0
                    }
                }
            }
            // body.c runs at the end of the stream even when body.b is empty. The catch also runs
            // it before rethrowing.
            if (read == -1L) body.c?.invoke()
            return read
        } catch (e: Exception) {
            body.c?.invoke()
            throw e
        }
    }
}
