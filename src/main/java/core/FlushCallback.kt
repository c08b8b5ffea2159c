package core

/** Told to flush a session; value says which flush this is. */
abstract class FlushCallback {
    abstract fun flushSession(value: Int)
}
