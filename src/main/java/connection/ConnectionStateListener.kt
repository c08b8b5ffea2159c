package connection

/** Told when a watch link changes: the watch's sn, the link status and its new state. */
interface ConnectionStateListener {
    fun onConnectionChanged(sn: String?, status: Int, state: Int)
}
