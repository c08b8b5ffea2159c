package applog

import com.health.yanhe.App
import logging.LogHandler

/** A log handler that writes AppHelper's log lines into the app's log file (App.writeLog). */
class AppLogHandler(@JvmField val app: App) : LogHandler
