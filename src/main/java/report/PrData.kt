/*
 * Immutable row holding an id, a title and an integer answer.
 */
package report

data class PrData(
    val id: Int,
    val title: String,
    val answer: Int
)
