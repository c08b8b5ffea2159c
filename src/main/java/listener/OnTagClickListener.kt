package listener

/** A tap on the tag at [position] of a tag layout. */
fun interface OnTagClickListener {
    fun onItemClick(position: Int)
}
