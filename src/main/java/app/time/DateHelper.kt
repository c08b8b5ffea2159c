package app.time

import org.joda.time.DateTime

/** Day bounds for the local queries. */
object DateHelper {
    /** The last millisecond of [date]'s day, divided by [unit] (1000 gives seconds). */
    @JvmStatic
    fun endTimestamp(date: DateTime, unit: Long): Long =
        (date.withTimeAtStartOfDay().plusDays(1).millis - 1) / unit
}
