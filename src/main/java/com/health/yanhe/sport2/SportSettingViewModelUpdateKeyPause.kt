/*
 * Returns a copy of a SportSettingState with only keyPauseSwitch set to the held flag; the input
 * state is left unchanged.
 */
package com.health.yanhe.sport2

import sportdetail.SportSettingState

class SportSettingViewModelUpdateKeyPause(
    private val keyPauseSwitch: Boolean
) : Function1<SportSettingState, SportSettingState> {

    override fun invoke(state: SportSettingState): SportSettingState {
        return state.copy(keyPauseSwitch = keyPauseSwitch)
    }
}
