package com.health.yanhe.feedback.controller

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One message of a feedback's conversation: the user's own, or the service's reply. */
data class FeedBackChatHistoryItem(
    var content: String? = null,
    val type: Int = 0,
    val createTime: Long = 0,
    val reply: Boolean = false
) {
    /** When it was sent, e.g. "2026-12-16 17:50". */
    val tsText: String get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(createTime))
}

/** The server's answer to a sent message: the message as kept, and status 2 when it could not be sent. */
data class FeedBackChatRespond(val status: Int = 0, val message: FeedBackChatHistoryItem? = null)
