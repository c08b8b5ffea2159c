package ext

import java.text.SimpleDateFormat

/** Formats a timestamp held in units of 1/scale second (scale 1000 for seconds) with the given format. */
fun Long.formatTime(scale: Int, format: SimpleDateFormat): String = format.format(this * scale)

/** Formats these epoch milliseconds with a SimpleDateFormat pattern. */
fun Long.formatMillis(pattern: String): String = SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(this)

/** The weekday and date of these epoch milliseconds, as the phone's locale writes them. */
fun describeMillis(context: android.content.Context, millis: Long): String =
    android.text.format.DateUtils.formatDateTime(context, millis, android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY or android.text.format.DateUtils.FORMAT_SHOW_DATE)
