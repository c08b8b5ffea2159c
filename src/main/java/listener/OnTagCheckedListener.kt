package listener

/** The tags picked in a tag layout changed; [keys] are their positions. */
fun interface OnTagCheckedListener {
    fun onItemChecked(keys: List<Int>)
}
