package charsets

import java.nio.charset.Charset

/** The charset of the watch's text fields. */
object CharsetHolder {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}
