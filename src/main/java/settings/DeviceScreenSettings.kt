package settings

/**
 * A watch's screen settings as saved per device (JSON in the device cache).
 */
class DeviceScreenSettings
