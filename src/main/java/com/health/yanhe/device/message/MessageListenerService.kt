package com.health.yanhe.device.message

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.health.yanhe.base2.device.YheDeviceManager
import kotlinx.coroutines.launch

/** The phone's notification listener (granted on the system's notification-access page): each posted notification goes to the watch through MessageHelper. */
class MessageListenerService : NotificationListenerService() {
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        YheDeviceManager.scope.launch { MessageHelper.sendMessage(sbn) }
    }
}
