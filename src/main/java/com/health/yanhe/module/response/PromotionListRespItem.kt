package com.health.yanhe.module.response

/** One promotion of yhe/promotion/list: shown as a card on the health tab; code and url name the page it opens. */
data class PromotionListRespItem(
    val id: String = "",
    val title: String = "",
    val code: String = "",
    val url: String = "",
    val imageHome: String = "",
    val regNum: String = ""
)
