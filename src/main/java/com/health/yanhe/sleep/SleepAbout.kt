package com.health.yanhe.sleep

import com.health.yanhe.App
import com.health.yanhe.doctornew.R

/** The web page the sleep pages' "about sleep" card opens: the help site's sleep article in the app's language. */
fun sleepAboutUrl(): String = "https://help.example/#/sleep?lang=" + App.get().getString(R.string.lang)
