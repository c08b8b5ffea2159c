/*
 * Function object that returns a HealthState copy with positionSetting replaced by the Setting
 * given at construction; all other values come from the incoming state.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.healthedit.Setting

class PositionSettingReducer(private val setting: Setting):(HealthState) -> HealthState {
    override fun invoke(state: HealthState): HealthState {
        return state.run {
            copy(
                positionSetting = setting
            )
        }
    }
}
