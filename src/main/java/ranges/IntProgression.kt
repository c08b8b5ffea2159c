/*
 * Returns first, first + step and so on through last inclusive. For example, 1 and 5 with step 2
 * give 1, 3, 5. last must be reachable from first in whole steps.
 */
package ranges

import collect.BaseIntIterator

public class IntProgression(first: Int, last: Int, public val step: Int) : BaseIntIterator() {
    private val finalElement: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else last

    public override fun hasNext(): Boolean = hasNext

    public override fun nextInt(): Int {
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
