package com.health.yanhe.mine.control

/** The rows of a watch's device page; the Y007 page's binder takes the ninth (DEVICE_INFO) by its ordinal. */
enum class ItemType {
    ALARM,
    NOTIFICATION,
    SYNC_TIME,
    ROM_UPDATE,
    GUIDE,
    BACKGROUND_PROTECT,
    SETTINGS,
    FONT,
    DEVICE_INFO,
    RESET
}
