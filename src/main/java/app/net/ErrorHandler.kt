package app.net

import com.drake.net.interfaces.NetErrorHandler

/** The app's handlers of failed requests (drake Net's error handler). */
abstract class ErrorHandler : NetErrorHandler {
    abstract override fun onError(e: Throwable)
}
