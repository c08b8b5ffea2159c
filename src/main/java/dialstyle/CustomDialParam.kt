package dialstyle

/** What the custom face page picked: the time's colour (0-255 each), its font style (1-3) and position (1-3). */
data class CustomDialParam(
    val red: Int,
    val green: Int,
    val blue: Int,
    val style: Int,
    val position: Int,
)
