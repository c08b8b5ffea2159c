package com.health.yanhe.module.response

/** A free VIP card that comes with a bound device; vipId 1 and 2 name the two services. */
data class VipFreeItem(val vipId: Int = 0)
