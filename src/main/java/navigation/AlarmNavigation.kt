package navigation

import android.os.Bundle
import logging.Logger3
import org.json.JSONObject
import com.itxca.spannablex.spannable

/** Log lines of the watch link. */
object AlarmNavigation {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Logger3.tag(tag).log(msg)
    }

    /** The event's parameters as one JSON object. */
    @JvmStatic
    fun toJson(vararg params: Pair<String, Any?>): JSONObject =
        JSONObject().apply { params.forEach { put(it.first, it.second) } }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Logger3.tag(tag).debug(msg)
    }

    @JvmStatic
    fun logD(tag: String, msg: String) = logDebug(tag, msg)

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        Logger3.tag(tag).warn(msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Logger3.tag(tag).error(msg)
    }

    @JvmStatic
    fun logE(tag: String, msg: String) = logError(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = logError(tag, msg)

    /** The value rounded to the nearest Int, halves up (chart averages, sport minutes). */
    @JvmStatic
    fun toRoundedInt(value: Float): Int = Math.round(value)

    /** The text that [builder] spans (SpannableX), started from [owner] when that is text. */
    @JvmStatic
    fun buildText(owner: Any?, builder: (com.itxca.spannablex.SpanDsl) -> Unit): CharSequence =
        (owner as? CharSequence).spannable(builder)

    /** Int values of an event, as a Bundle. */
    @JvmStatic
    fun toBundle(vararg values: Pair<String, Int>): Bundle =
        Bundle().apply { values.forEach { putInt(it.first, it.second) } }
}
