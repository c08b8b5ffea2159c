package app.helper

import com.google.gson.Gson

/** The one Gson the app reads and writes its JSON with. */
object GsonHolder {
    @JvmField
    val gson = Gson()

    @JvmField
    val GsonInstance: Gson = gson

    @JvmStatic
    val gsonInstance: Gson
        get() = gson
}
