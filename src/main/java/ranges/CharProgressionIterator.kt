/*
 * Returns characters from first toward last by step, using their Int codes, and stops after
 * returning last. last must be reachable from first in whole steps.
 */
package ranges

import collect.BaseCharIterator

public class CharProgressionIterator(first: Char, last: Char, public val step: Int) : BaseCharIterator() {
    private val finalElement: Int = last.toInt()
    private var hasNext: Boolean = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    /**
     * For an empty range, next starts at last, so the first nextChar hits the final check and
     * throws.
     */
    private var next: Int = if (hasNext) first.toInt() else last.toInt()

    public override fun hasNext(): Boolean = hasNext

    public override fun nextChar(): Char {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
