package support

import future.ErrorListener
import logging.Logger3

/** Failure end of the watch bind that MainActivity starts on a BindEvent: the error is logged. */
class ErrorHandler : ErrorListener {
    override fun onError(error: Throwable) {
        Logger3.withTag("MainActivity").log("bindWatch failed $error")
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorHandler()
    }
}
