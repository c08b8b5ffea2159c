/*
 * Pairs a VIP level with its free items; the defaults are 0 and empty.
 */
package app.home.model

import com.health.yanhe.module.response.VipFreeItem

data class FreeVipItem(
    val vipLevel: Int = 0,
    val freeVipList: List<VipFreeItem> = listOf()
)
