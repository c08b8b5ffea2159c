package timeformat

import java.util.Locale

/** Seconds as minutes and seconds, e.g. 125 -> "02:05". */
fun Int.toMinuteTime(): String = String.format(Locale.US, "%02d:%02d", this / 60, this % 60)
