package com.health.yanhe.feedback.controller

import com.google.gson.annotations.SerializedName

/**
 * One feedback the user sent, as the feedback list answers it: its id and status go with the
 * chat page, which opens on a click (ClickDispatcher case 12) and shows its messages.
 */
data class FeedBackHistoryItem(
    val id: Long = 0,
    val content: String? = null,
    val category: String? = null,
    val createTime: Long = 0,
    val status: Int = 0,
    val messages: List<FeedBackChatHistoryItem?>? = null
)

/** One page of the feedback list: the page the server returned, the number of pages and the items. */
data class FeedBackHistoryRespond(
    @SerializedName(value = "page", alternate = ["currentPage"]) val page: Int = 0,
    @SerializedName(value = "count", alternate = ["pageCount"]) val count: Int = 0,
    @SerializedName(value = "lists", alternate = ["list"]) val lists: List<FeedBackHistoryItem>? = null
)
