package com.tormeria.sdk.ble.ext

/**
 * The events the watch layer hands to its callbacks (onEvent(type, code, data)).
 * The order is kept: YheDeviceStateHelper routes on the ordinal (1 connection state,
 * 2 settings change, 3 battery level (the watch-info handler posts it as the level), 5 ring/vibrate switch, 10 avatar request, 18 settings
 * check, 19 user info, 23 received file).
 */
enum class EventType {
    TYPE_REQUEST_DATA,
    TYPE_DEVICE_STATE,
    TYPE_SICHE_SETTING_CHANGE,
    TYPE_DEVICE_BATTERY,
    TYPE_DEVICE_VERSION,
    TYPE_DEVICE_FIND,
    TYPE_DEVICE_TAKE,
    TYPE_DEVICE_SET_QR,
    TYPE_DEVICE_WRITE,
    TYPE_SYNC_DATA,
    TYPE_REQUEST_AVATAR,
    TYPE_SYNC_OVER,
    TYPE_DEVICE_DIAL_TRANSFER,
    TYPE_DEVICE_ALBUM_DIAL_TRANSFER,
    TYPE_TRANSFER_PICTURE_INFO,
    TYPE_DEVICE_MAP_NAVI_STATUS,
    TYPE_DEVICE_MAP_NAVI_END,
    TYPE_TRANSLATE,
    TYPE_SETTINGS_CRC,
    TYPE_DEVICE_USER,
    TYPE_RECORD_AUDIO,
    TYPE_IS_FOREGROUND,
    TYPE_REQUEST_AIGC,
    TYPE_RECEIVE_FILE,
    TYPE_CHAT_GPT,
    TYPE_MUSLIM,
    TYPE_MENSTRUAL,
    TYPE_CUSTOM_RING,
}
