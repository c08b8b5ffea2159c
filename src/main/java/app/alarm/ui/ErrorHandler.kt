package app.alarm.ui

import com.drake.net.interfaces.NetErrorHandler

/** Reports a failed schedule request the net library's way (a toast of its message). */
class ErrorHandler : NetErrorHandler
