package notifications

import com.health.yanhe.device.message.NotifyAppType

/** One app in the watch's notification list: its id and which app it stands for. */
data class NotificationItem(val id: Int, val appType: NotifyAppType)
