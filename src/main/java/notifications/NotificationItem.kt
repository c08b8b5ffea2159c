package notifications

import com.health.yanhe.device.message.NotifyAppType

/** One app in the watch's notification list: its id, which app it stands for and whether its switch is on. */
data class NotificationItem(val id: Int, @JvmField val appType: NotifyAppType, val isChecked: Boolean = false)
