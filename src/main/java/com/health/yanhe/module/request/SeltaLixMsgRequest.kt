/*
 * Same mutable fields as the text chat message, except that feedback_id is a Long.
 */
package com.health.yanhe.module.request

data class SeltaLixMsgRequest(
    var type: Int = 0,
    var content: String = "",
    var feedback_id: Long = 0
)
