@file:JvmName("ChartAxis")

package androidx.appcompat.app

import org.joda.time.DateTime

/**
 * X axis of a month chart for the month holding [time] (seconds): five labels ("MM/dd") from the
 * first to the last day, evenly spread, and the number of day steps between them (days - 1), so
 * day index i sits at i / second of the axis' span.
 */
fun monthXData(time: Long): Pair<List<String>, Int> {
    val first = DateTime(time * 1000L).withDayOfMonth(1).withTimeAtStartOfDay()
    val steps = first.dayOfMonth().maximumValue - 1
    val labels = (0..4).map { first.plusDays(Math.round(it * steps / 4f)).toString("MM/dd") }
    return labels to steps
}
