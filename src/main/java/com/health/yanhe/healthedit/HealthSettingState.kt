/*
 * Mavericks state holding the health setting items, empty by default.
 */
package com.health.yanhe.healthedit

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.healthedit.controller.HealthSettingItem

data class HealthSettingState(
    val items : List<HealthSettingItem> = listOf())
    : MavericksState
