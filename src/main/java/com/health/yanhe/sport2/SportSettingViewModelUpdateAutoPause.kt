/*
 * Returns a copy of a SportSettingState with only autoPauseSwitch set to the held flag; the input
 * state is left unchanged.
 */
package com.health.yanhe.sport2

import sportdetail.SportSettingState

class SportSettingViewModelUpdateAutoPause(
    private val autoPauseSwitch: Boolean
) : Function1<SportSettingState, SportSettingState> {

    override fun invoke(state: SportSettingState): SportSettingState {
        return state.copy(autoPauseSwitch = autoPauseSwitch)
    }

}
