package androidx.appcompat.app

import com.health.yanhe.App
import com.health.yanhe.doctornew.R

/** The app's language as its web pages take it. */
object AppHelper {
    /** The app's language tag (its "lang" string: "en", "zh", "tw" ...). */
    @JvmStatic
    fun languageTag(): String = App.context.getString(R.string.lang)

    /** The language as a query parameter of a help page address. */
    @JvmStatic
    fun languageParam(): String = "&lang=" + languageTag()
}
