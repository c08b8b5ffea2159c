package app.collect

import java.util.AbstractList

/**
 * Mutable list base whose size and element removal are delegated to [count] and [itemAt].
 */
abstract class BaseIntList<E> : AbstractList<E>(), MutableList<E> {
    abstract fun count(): Int

    final override val size: Int
        get() = count()

    abstract fun itemAt(index: Int): E

    /**
     * This class removes nothing itself. Any removal happens inside the subclass's itemAt.
     */
    final override fun removeAt(index: Int): E = itemAt(index)
}
