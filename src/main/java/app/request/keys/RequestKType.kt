package app.request.keys

import types.TypeInfo

class RequestKType(@JvmField val value: TypeInfo) {
    /**
     * Equality and hash both follow the wrapped TypeInfo, so they stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is RequestKType && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "RequestKType(value=$value)"
}
