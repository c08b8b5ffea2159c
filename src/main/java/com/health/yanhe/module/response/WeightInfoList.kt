/*
 * Serializable wrapper for a nullable WeightInfo list; @Keep stops code shrinking from removing
 * it.
 */
package com.health.yanhe.module.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WeightInfoList(
    var list: List<WeightInfo>?
)
