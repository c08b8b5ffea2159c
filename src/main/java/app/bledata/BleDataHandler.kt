package app.bledata

/** Reads one kind of the Y006 band's answers (its request type, getName) arriving from the watch at mac. */
interface BleDataHandler {
    fun getName(): Pair<Short, String>

    fun handle(mac: String, bs: ByteArray)
}
