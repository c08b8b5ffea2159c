package com.health.yanhe.search

import com.health.yanhe.App
import com.health.yanhe.doctornew.R

/** The help page of one watch model (reset and pairing guide), in the app's language. */
fun manualUrl(model: String): String =
    "https://help.example/#/helpAndFeedback?devType=$model&phoneModel=android&version=3&lang=" +
        App.context.getString(R.string.lang)

/** The help page of the default watch model, the Y007. */
fun defaultManualUrl(): String = manualUrl("Y007")
