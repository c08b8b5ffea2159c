package ranges

import androidx.appcompat.app.w_2

public open class CharRange : Iterable<Char> {
    public val start: Char = '\u0001'

    /**
     * The maximum value of the range (inclusive).
     */
    public val endInclusive: Char = w_2.A(1, 0, 1).toChar()

    /**
     * The step of the range.
     */
    public val step: Int = 1

    public override fun iterator(): Iterator<Char> = CharProgressionIterator(start, endInclusive, step)
}
