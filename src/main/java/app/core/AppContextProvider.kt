package app.core

import android.content.Context
import com.health.yanhe.App

/** The application context, for code that has no other. */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = App.context
}
