package model

import com.airbnb.mvrx.MavericksState
import notifications.NotificationItem

/** The notification switches screen: the watch's apps with their switches, and the master switch. */
data class NotificationState(
    val items: List<NotificationItem> = emptyList(),
    val isAllChecked: Boolean = false
) : MavericksState
