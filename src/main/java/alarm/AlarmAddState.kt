/*
 * Mavericks state for adding an alarm, holding one default AlarmViewBean.
 */
package alarm

import com.health.yanhe.alarm2.AlarmViewBean
import com.airbnb.mvrx.MavericksState

data class AlarmAddState(val alarm: AlarmViewBean = AlarmViewBean()) : MavericksState
