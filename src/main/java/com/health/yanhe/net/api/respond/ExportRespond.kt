/*
 * Wraps a count, which is -1 when the decoded data omits it.
 */
package com.health.yanhe.net.api.respond

import kotlinx.serialization.Serializable

@Serializable
data class ExportRespond(
    val count: Int = -1
)
