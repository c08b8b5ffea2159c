package com.health.yanhe.module.response

/** A failed captcha, as the captcha client reports it in JSON: [msg] is shown to the user. */
data class CaptChaFail(val msg: String = "")
