package protocol

/** Reads one frame notified by the watch: its raw bytes and the same bytes as unsigned ints. */
interface PacketAnalyzer {
    fun handleMessage(address: String, data: ByteArray, analyzed: List<Any>)
}
