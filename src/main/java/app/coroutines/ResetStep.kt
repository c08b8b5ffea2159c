package app.coroutines

/** A step that starts a request over, in the context it was given. */
interface ResetStep {
    fun context(): Any?
}
