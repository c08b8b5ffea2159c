package ext

/** A health card number in groups of four digits, e.g. "1234 5678 9012". */
fun String.formatCardNo(): String = chunked(4).joinToString(" ")

/** A user id as the report shows it: "ID" and the id, e.g. "ID 10023". */
fun String.formatUserId(): String = "ID $this"
