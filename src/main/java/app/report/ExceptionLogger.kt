package app.report

import logging.Logger3

/** Records a failure in the app's log. */
object ExceptionLogger {
    @JvmStatic
    fun log(e: Throwable) {
        Logger3.tag("Exception").e(android.util.Log.getStackTraceString(e))
    }
}
