package model

/**
 * The name YheDeviceStateHelper's watch-info handler gives the watch's battery report (its sn and the
 * level it carries): the same thing as the battery state the connect helper posts.
 */
typealias AvatarEvent = battery.BatteryState
