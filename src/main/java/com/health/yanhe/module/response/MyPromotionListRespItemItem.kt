package com.health.yanhe.module.response

/** One entry of yhe/promotion/my: a promotion the user joined; et is its end time in epoch seconds. */
data class MyPromotionListRespItemItem(
    val id: String = "",
    val title: String = "",
    val code: String = "",
    val url: String = "",
    val et: Long = 0
)
