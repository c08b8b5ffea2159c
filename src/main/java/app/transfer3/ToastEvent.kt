package app.transfer3

/** A toast to show: a string resource, or the server's own message, and a display type. */
class ToastEvent(val resId: Int, val type: Int) {
    var message: String? = null

    constructor(message: String, type: Int) : this(0, type) {
        this.message = message
    }
}
