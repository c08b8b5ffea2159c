package common

import android.content.Context
import com.health.yanhe.App

/** The application's context, for code that has none at hand. */
val g_appContext: Context
    get() = App.context
