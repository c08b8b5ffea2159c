/*
 * Wraps one step-count goal, which defaults to zero when none is given.
 */
package com.health.yanhe.module.request

data class GoalStepRequest(
    val targetStep: Int = 0
)
