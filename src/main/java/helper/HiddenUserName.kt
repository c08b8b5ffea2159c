package helper

/** An e-mail address with most of its name hidden, e.g. "ab****@example.org"; other names are shown as they are. */
fun hiddenUserName(name: String): String {
    val at = name.indexOf('@')
    return if (at > 0) name.take(minOf(2, at)) + "****" + name.substring(at) else name
}
