package app.util

/** A set of string settings read by key; WatchHelpers.getStringValue reads its NAME entry. */
interface NamedConfig {
    fun retrieve(key: String, defaultValue: String): String

    companion object {
        const val NAME = "name"
    }
}
