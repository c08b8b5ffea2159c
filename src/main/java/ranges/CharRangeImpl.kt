/*
 * Defines a closed character range in which all empty ranges are equal and other ranges compare
 * both ends.
 */
package ranges

public class CharRangeImpl : CharRange(), ClosedRange<Char> {
    companion object {
        val EMPTY = CharRangeImpl()
    }

    override fun equals(other: Any?): Boolean {
        if (other is CharRangeImpl) {
            return isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive
        }
        return false
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1 to match equals. For example, 'a'..'c' gives 31 * 97 + 99 =
        // 3106.
        return if (isEmpty()) -1 else
            31 * (start.toInt()) + endInclusive.toInt()
    }

    override fun isEmpty(): Boolean = start.compareTo(endInclusive) > 0

    override fun toString(): String = "" + start + ".." + endInclusive
}
