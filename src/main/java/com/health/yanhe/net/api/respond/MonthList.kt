/*
 * Serializable response wrapping a mutable list of Long values, empty by default.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MonthList(var list: MutableList<Long> = mutableListOf())
