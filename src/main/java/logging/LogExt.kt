package logging

/** Writes the message under tag at debug level; the message is built only here. */
inline fun d(tag: String, message: () -> String) {
    Logger3.tag(tag).debug(message())
}

/** The log under this string as its tag: "BPActivity".logger().debug("...") */
fun String.logger(): TagLogger = Logger3.tag(this)

/** Writes the message under tag. */
fun log(tag: String, message: String) = Logger3.tag(tag).log(message)

/** Writes the message under tag at error level. */
fun logError(tag: String, message: String) = Logger3.tag(tag).error(message)
