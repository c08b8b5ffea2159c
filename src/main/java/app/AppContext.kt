package app

import android.content.Context
import com.health.yanhe.App

/** The application, for code that has no context of its own. */
object AppContext {
    @JvmStatic
    val context: Context
        get() = App.context

    @JvmStatic
    val application: App
        get() = App.instance
}
