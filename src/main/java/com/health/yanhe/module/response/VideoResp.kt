/*
 * Serializable response carrying a mutable list of url strings, which @Keep protects from shrinker
 * removal.
 */
package com.health.yanhe.module.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoResp(
    var urls: MutableList<String>,
)
