package extensions

/** The value rounded to the nearest whole number (halves up), e.g. 127.5 gives 128. */
fun Float.toRoundInt(): Int = Math.round(this)
