package vh

/** One frame for the watch: a name for the log, its bytes, whether the watch answers it, and the MTU it was cut for (0: whole). */
class OutgoingRequest(
    val name: String,
    val data: ByteArray,
    val needResponse: Boolean,
    val mtu: Int = 0
) {
    /** Seconds the link waits for the answer. */
    var timeout = 0
}
