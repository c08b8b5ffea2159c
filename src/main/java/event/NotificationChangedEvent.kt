package event

/** Posted after the notification switches changed (a permission was granted for the phone row). */
class NotificationChangedEvent
