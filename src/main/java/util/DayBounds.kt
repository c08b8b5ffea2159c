package util

import org.joda.time.DateTime

/** The last millisecond of this date's day divided by divisor (1000 gives seconds). */
fun DateTime.dividedTimestampForEnd(divisor: Int): Long = millisOfDay().withMaximumValue().millis / divisor
