package event

/** A phone notification on its way to the watch: the app's package, its title and text. */
data class MessageEvent(val pkg: String, val title: String?, val text: String?)
