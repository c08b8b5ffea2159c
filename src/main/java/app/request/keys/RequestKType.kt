package app.request.keys

import kotlin.reflect.KType

class RequestKType(@JvmField val value: KType) {
    /**
     * Equality and hash both follow the wrapped KType, so they stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is RequestKType && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "RequestKType(value=$value)"
}
