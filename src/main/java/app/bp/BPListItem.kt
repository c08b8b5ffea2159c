/*
 * Holds one bp list row: high and low readings and display strings, plus mutable result, colour
 * and selection flag.
 */
package app.bp

data class BPListItem(
    val title: Boolean = false,
    val id: Long = -1,
    val high: Int = 0,
    val low: Int = 0,
    val bp: String = "",
    val plus: String = "",
    val time: String = "",
    var result: String = "",
    var color:Int = 0xff333333.toInt(),
    var select: Boolean = false
)
