package utils

/**
 * Splits a time left in seconds into whole days, hours and minutes, e.g. 90061 s gives (1, 1, 1).
 * A time already past gives (0, 0, 0).
 */
fun splitCountdown(leftSeconds: Long): Triple<Long, Long, Long> {
    val left = if (leftSeconds > 0) leftSeconds else 0
    return Triple(left / 86400, left % 86400 / 3600, left % 3600 / 60)
}
