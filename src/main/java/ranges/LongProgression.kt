/*
 * Returns Long values from first by step through last inclusive and ends once next equals last. An
 * empty range starts next at last, so the first nextLong throws NoSuchElementException.
 */
package ranges

import collect.BaseLongIterator

public class LongProgression(first: Long, last: Long, public val step: Long) : BaseLongIterator() {
    private val finalElement: Long = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Long = if (hasNext) first else last

    public override fun hasNext(): Boolean = hasNext

    public override fun nextLong(): Long {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
