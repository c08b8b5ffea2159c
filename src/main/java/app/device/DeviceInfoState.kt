package app.device

import androidx.annotation.StringRes
import com.airbnb.mvrx.MavericksState

/** State of the device info screen: its rows, in order. */
data class DeviceInfoState(val items: List<DeviceInfoItem> = emptyList()) : MavericksState

/** One row of the device info screen: a title and the watch's value for it; id orders the rows. */
data class DeviceInfoItem(val id: Int, @StringRes val title: Int, val value: String?)
