package app.dispatch

import text.StringUtils

/** Shows [message] to the user when run; [flags] is the mask its callers hand on (see StringUtils.showMessage). */
class MessageEvent(val message: String?, val flags: Int) : Runnable {
    override fun run() {
        StringUtils.showMessage(message, "message", message, flags)
    }
}
