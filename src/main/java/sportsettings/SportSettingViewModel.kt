/*
 * Holds the exercise settings screen's four switches as Mavericks state. Each update method builds
 * the reducer for its switch with the new value and hands it to setState. Mavericks queues
 * reducers, so the new state shows up after the call returns.
 */
package sportsettings

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.sport2.SportSettingViewModelUpdateAutoPause
import com.health.yanhe.sport2.SportSettingViewModelUpdateEndRemind
import com.health.yanhe.sport2.SportSettingViewModelUpdateKeyPause
import com.health.yanhe.sport2.SportSettingViewModelUpdateStartRemind
import sportdetail.SportSettingState

/** The exercise settings screen's switches, through the reducers of each. */
class SportSettingViewModel(initialState: SportSettingState) : MavericksViewModel<SportSettingState>(initialState) {
    /**
     * Each call affects only its own switch.
     */
    fun updateStartRemind(on: Boolean) = setState(SportSettingViewModelUpdateStartRemind(on))

    fun updateAutoPause(on: Boolean) = setState(SportSettingViewModelUpdateAutoPause(on))

    fun updateEndRemind(on: Boolean) = setState(SportSettingViewModelUpdateEndRemind(on))

    fun updateKeyPause(on: Boolean) = setState(SportSettingViewModelUpdateKeyPause(on))
}
