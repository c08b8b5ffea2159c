package com.health.yanhe

import android.app.Application
import android.content.Context

/**
 * The Application (named in the manifest): the program's start. Its members come from its callers.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
    }

    companion object {
        lateinit var instance: App

        lateinit var context: Context

        @JvmStatic
        fun get(): App = instance
    }
}
