package app.collect

import java.util.AbstractSet

/**
 * Mutable set base whose size is delegated to [count].
 */
abstract class BaseIntSet<E> : AbstractSet<E>(), MutableSet<E> {
    abstract fun count(): Int

    /**
     * Every read goes to count(), and subclasses cannot override size.
     */
    final override val size: Int
        get() = count()
}
