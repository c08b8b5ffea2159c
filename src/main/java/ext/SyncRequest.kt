package ext

import vh.OutgoingRequest

/**
 * The request for the history the watch recorded since this time (ms): frame AB 00 07 FF 51 80 and
 * the time in seconds, a big-endian int. 0x51 is the data-sync command whose answers the link's
 * DataSyncAnalyzer reads; the request's layout is the link's setting frame (the tree names none).
 */
fun Long.toSyncRequest(): OutgoingRequest {
    val s = (this / 1000).toInt()
    val data = byteArrayOf(0xAB.toByte(), 0, 7, 0xFF.toByte(), 0x51, 0x80.toByte(),
        (s shr 24).toByte(), (s shr 16).toByte(), (s shr 8).toByte(), s.toByte())
    return OutgoingRequest("同步数据", data, true)
}
