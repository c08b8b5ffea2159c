package com.health.yanhe.module.response

/** Answer of yhe/device/bind/device: the free VIP cards the bound devices bring. */
data class FreeVipCardRespond(val list: List<VipFreeItem> = emptyList())
