package app.request.keys

class CacheKey {
    /**
     * Every CacheKey equals every other CacheKey, so instances are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        return other is CacheKey
    }

    // The key holds no value, so hashing always fails
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String = "CacheKey(value=null)"

}
