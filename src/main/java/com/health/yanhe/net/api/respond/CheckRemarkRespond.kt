/*
 * Serializable response holding a single count; @Keep stops shrinkers removing the class.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CheckRemarkRespond(var count:Int)
