/*
 * Holds one VIP service entry, with every field defaulting to zero or an empty string.
 */
package vip

data class VipContent(
    val type : Int = 0,
    val icon: Int = 0,
    val title: String = "",
    val subTitle: String = "",
    val count: Int = 0,
    val total: Int = 0,
    val vipLevel: Int = 0,
    val seeText: String = "",
    val price: String = ""
)
