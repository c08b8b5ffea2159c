package logging

import com.tencent.mars.xlog.Log

/** The app's tagged log: Logger3.tag("x").log("message") writes "message" under tag "x". */
object Logger3 {
    @JvmStatic
    fun tag(tag: String?): TagLogger = TagLogger(tag ?: "yhe")

    @JvmStatic
    fun withTag(tag: String?): TagLogger = tag(tag)

    @JvmStatic
    fun forTag(tag: String?): TagLogger = tag(tag)

    @JvmStatic
    @JvmOverloads
    fun getLogger(tag: String? = null): TagLogger = tag(tag)

    /** Writes under the default tag. */
    @JvmStatic
    fun log(msg: Any?) = tag(null).log(msg)

    /** Writes a debug line under the default tag. */
    @JvmStatic
    fun debug(msg: Any?) = tag(null).debug(msg)
    @JvmStatic
    fun error(msg: Any?) = tag(null).error(msg)
}

/** Writes to the app's log (Mars xlog's Log: its file once XLogHelper.initLog opened it) under one tag. */
class TagLogger(val tag: String) {
    fun log(msg: Any?) = i(msg)
    fun info(msg: Any?) = i(msg)
    fun debug(msg: Any?) = d(msg)
    fun warn(msg: Any?) = w(msg)
    fun error(msg: Any?) = e(msg)

    fun v(msg: Any?) {
        Log.v(tag, msg.toString())
    }

    fun d(msg: Any?) {
        Log.d(tag, msg.toString())
    }

    fun i(msg: Any?) {
        Log.i(tag, msg.toString())
    }

    fun w(msg: Any?) {
        Log.w(tag, msg.toString())
    }

    fun e(msg: Any?) {
        Log.e(tag, msg.toString())
    }

    companion object {
        @JvmStatic
        fun tag(tag: String?): TagLogger = Logger3.tag(tag)
    }
}
