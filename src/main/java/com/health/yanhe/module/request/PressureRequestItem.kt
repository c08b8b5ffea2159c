/*
 * One pressure reading with its timestamp, tagged "pressure" unless another type is passed.
 */
package com.health.yanhe.module.request

data class PressureRequestItem(
    val pressure: Int,
    val timestamp: Int,
    val type: String = "pressure"
)
