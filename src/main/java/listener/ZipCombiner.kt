package listener

import io.reactivex.functions.BiFunction

/** Joins the answers of two zipped requests of [target]'s screen into one pair, first answer first. */
class ZipCombiner<A : Any, B : Any>(val target: Any, val kind: Int) : BiFunction<A, B, Pair<A, B>> {
    override fun apply(first: A, second: B): Pair<A, B> = Pair(first, second)
}
