package logging

/** Writes the message under tag at debug level; the message is built only here. */
inline fun d(tag: String, message: () -> String) {
    Logger3.tag(tag).debug(message())
}
