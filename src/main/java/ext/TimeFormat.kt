package ext

import java.text.SimpleDateFormat

/** Formats a timestamp held in units of 1/scale second (scale 1000 for seconds) with the given format. */
fun Long.formatTime(scale: Int, format: SimpleDateFormat): String = format.format(this * scale)
