package com.health.yanhe.third.respond

/**
 * An answer of the partner content service: the chapters under one class tag.
 */
class ThirdClassDetailListRespond : ArrayList<ThirdClassDetailItem>()

/** One chapter: [type] 0 is a chapter card, [chapterId] opens its page, [horizontalPicUrl] is its cover. */
data class ThirdClassDetailItem(
    val id: String = "",
    val chapterId: String = "",
    val horizontalPicUrl: String = "",
    val type: Int = 0
)
