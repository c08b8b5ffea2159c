/*
 * A kotlinx-serializable weight record whose id and userId default to -1 and other fields to zero.
 */
package com.health.yanhe.module.response

import kotlinx.serialization.Serializable

@Serializable
data class WeightInfo(
    val deleteFlag: Int = 0,
    val id: Long = -1,
    val nweight: Float = 0f,
    val ts: Long = 0L,
    val userId: Int = -1
)
