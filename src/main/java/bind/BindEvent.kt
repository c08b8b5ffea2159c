package bind

/** The watch's answer to a bind request; status 0 asks the app to bind it to the user. */
data class BindEvent(val status: Int)
