package com.health.yanhe.third.respond

/**
 * An article or class chapter of the partner content service: the address of its page.
 */
class ThirdInfoDetailRespond(val url: String? = null)
