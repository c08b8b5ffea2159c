/*
 * Mavericks view model holding AlarmState, adding nothing beyond the base class.
 */
package alarm

import com.airbnb.mvrx.MavericksViewModel

class AlarmViewModel(initialState: AlarmState) : MavericksViewModel<AlarmState>(initialState)
