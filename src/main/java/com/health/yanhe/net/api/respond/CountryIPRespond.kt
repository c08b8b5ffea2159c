/*
 * Serializable response with an IP string and an integer prefix, both required since neither has a
 * default.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CountryIPRespond(var ip :String, var prefix:Int)
