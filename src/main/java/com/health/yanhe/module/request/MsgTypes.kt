package com.health.yanhe.module.request

/** The type of a text message of a feedback's conversation (postMessage's "type"; the service's text replies have it too). */
fun getTypeText(): Int = 1
