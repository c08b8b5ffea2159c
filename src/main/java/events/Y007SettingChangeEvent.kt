package events

/** Posted on the app's EventBus when the watch's stored settings have changed; the settings screens read them again. */
typealias Y007SettingChangeEvent = event.SettingChangeEvent
