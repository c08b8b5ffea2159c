package com.health.yanhe.mine.control

/** The rows of a watch's device page; the Y007 page's binder takes the ninth (SETTINGS) by its ordinal. */
enum class ItemType {
    ALARM,
    NOTIFICATION,
    SYNC_TIME,
    ROM_UPDATE,
    GUIDE,
    BACKGROUND_PROTECT,
    DEVICE_INFO,
    FONT,
    SETTINGS,
    RESET
}
