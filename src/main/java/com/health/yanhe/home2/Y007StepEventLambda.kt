/*
 * Ignores null data, takes the step goal from settings (10000 when unset) and passes it with the
 * watch id to y007StepSave.
 */
package com.health.yanhe.home2

import com.health.yanhe.base2.device.WeikeHelper

import device.StepData
import settings.SettingsRepository

internal suspend fun HomeHealthFragment.y007StepEvent(data: Any?) {
    val stepData = (data ?: return) as StepData
    WeikeHelper.init()
    val targetStep = SettingsRepository.Holder.instance.targetStep.value ?: 10000
    updateY007Data { watchId -> y007StepSave(stepData, targetStep, watchId) }
}
