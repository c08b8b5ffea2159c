package app.transfer

/** The hex digits as text, for writing bytes out as hex. */
object HexDigits {
    @JvmField
    val hexStrings = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")
}
