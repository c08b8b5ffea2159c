package util

import com.google.gson.Gson

/**
 * The app's shared Gson instance.
 */
object JsonHolder {
    @JvmField
    val gson = Gson()
}
