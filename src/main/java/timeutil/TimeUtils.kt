package timeutil

import java.util.Locale

object TimeUtils {
    /** A duration in seconds (as text) as hh:mm:ss, e.g. "3725" gives "01:02:05". */
    @JvmStatic
    fun changeTime(seconds: String): String {
        val total = seconds.toInt()
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }
}
