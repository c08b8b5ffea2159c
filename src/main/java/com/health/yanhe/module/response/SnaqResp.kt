/*
 * Response body carrying one snaqId string, decoded through kotlinx.serialization.
 */
package com.health.yanhe.module.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SnaqResp(
    var snaqId: String,
)
