/*
 * Wraps one weight goal as a Float that defaults to zero.
 */
package com.health.yanhe.module.request

data class GoalWeightRequest(
    val targetWeight: Float = 0F
)
