package app.connection

/** What the watch link needs to know while it connects: the signed-in user's id (the bind step sends it). */
object BleRuntime {
    @JvmField
    var userId: String = ""
}
