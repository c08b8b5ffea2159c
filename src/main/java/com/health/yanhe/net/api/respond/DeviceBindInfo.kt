/*
 * Serializable bind result whose missing fields decode to false and 0 through the defaults.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeviceBindInfo(
    val result:Boolean = false,
    val errorType:Int= 0
)
