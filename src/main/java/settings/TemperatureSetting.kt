package settings

/** The temperature unit the watch reports in its user settings (the app stores it as temperature_Unit). */
open class TemperatureSetting(val unit: Int)
