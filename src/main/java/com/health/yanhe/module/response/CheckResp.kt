package com.health.yanhe.module.response

/** Answer of yhe/health/report/check and .../data/check: whether a report may be made now. */
data class CheckResp(val check: Boolean = false)
