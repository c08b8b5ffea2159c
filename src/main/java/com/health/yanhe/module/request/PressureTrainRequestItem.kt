/*
 * Records only a timestamp, tagged "breathing" unless another type is passed.
 */
package com.health.yanhe.module.request

data class PressureTrainRequestItem(
    val timestamp: Int,
    val type: String = "breathing"
)
