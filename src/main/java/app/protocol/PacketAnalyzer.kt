package app.protocol

/** Reads one frame notified by the watch: its raw bytes (origin) and the same bytes as unsigned ints (value). */
interface PacketAnalyzer {
    fun analyze(mac: String, origin: ByteArray, value: List<Int>)
}
