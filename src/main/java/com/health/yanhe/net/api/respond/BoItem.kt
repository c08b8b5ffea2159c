/*
 * Serializable per-day entry holding dayTimestamp with max, min and oxNum values, kept by @Keep.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BoItem(
    var dayTimestamp: Long,
    var maxOxNum: Int,
    var minOxNum: Int,
    var oxNum: Int,
)
