package com.health.yanhe.module.response

/** Answer of yhe/user/vip/history: one page of the user's VIP periods, newest first. */
data class VipHistoryRespond(val list: List<Item> = emptyList()) {
    /** One VIP period: its kind (1 health VIP, 2 gold VIP), the code it came from, its span in ms. */
    data class Item(
        val id: Long = 0,
        val vipType: Int = 0,
        val code: String? = null,
        val startTime: Long = 0,
        val endTime: Long = 0
    )
}
