package com.health.yanhe.third.respond

/**
 * A live lecture of the partner content service: the address of its page.
 */
class LiveDetailRespond(val url: String? = null)
