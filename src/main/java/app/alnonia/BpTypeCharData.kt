/*
 * One chart band: its edges in axis units plus an ARGB color int.
 */
package app.alnonia

data class BpTypeCharData(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val color: Int
)
