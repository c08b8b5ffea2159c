package logging

/** Takes over AppHelper's debug and error log lines when set (AppHelper.logHandler). */
interface LogHandler
