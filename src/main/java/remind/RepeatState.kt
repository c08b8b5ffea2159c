package remind

import com.airbnb.mvrx.MavericksState
import settings.RepeatItem

/** The days of a repeat screen: no repeat, then Monday to Sunday. */
data class RepeatState(val list: List<RepeatItem> = emptyList()) : MavericksState
