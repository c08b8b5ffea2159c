package ble.callback

import logging.Logger3

/** Logs the message under tag; the text is built only here. */
inline fun logI(tag: String, message: () -> String) {
    Logger3.tag(tag).info(message())
}
