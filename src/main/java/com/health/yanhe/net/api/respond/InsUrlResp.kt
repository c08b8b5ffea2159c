/*
 * Serializable response carrying one url string, empty when the field is absent.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class InsUrlResp(var url: String = "")
