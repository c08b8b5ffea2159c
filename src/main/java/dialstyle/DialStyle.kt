package dialstyle

/**
 * The look of a custom dial as its style frame carries it, one byte each in this order: the time's colour
 * (width, height, labels: red, green, blue), the time's font style (values), its position (records) and how
 * many background pictures the dial holds (paintLine).
 */
data class DialStyle(
    val width: Int,
    val height: Int,
    val labels: Int,
    val values: Int,
    val records: Int,
    val paintLine: Int,
)
