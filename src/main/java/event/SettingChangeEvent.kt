package event

/** Posted when a watch setting changed. */
class SettingChangeEvent
