/*
 * Mutable message fields: type, content and an Int feedback_id, all defaulted.
 */
package com.health.yanhe.module.request

data class FeedbackTextChatMsgRequest(
    var type: Int = 0,
    var content: String = "",
    var feedback_id: Int = 0
)
