/*
 * Pairs a type string with a value string, both empty by default.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeviceTypeValue(var type: String = "", var value: String = "")
