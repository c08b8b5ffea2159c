package extensions

/**
 * The text that [block] builds; it gets the help mark "?" that the report's titles put in brackets
 * beside a label whose explanation opens on a tap.
 */
inline fun Any?.buildText(block: (String) -> CharSequence): CharSequence = block("?")
