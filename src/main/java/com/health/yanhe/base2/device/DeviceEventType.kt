package com.health.yanhe.base2.device

/** What a YheDeviceManager event tells its listeners; a scan event's data is the BleScanDevice found. */
enum class DeviceEventType {
    /** A watch of any kind seen by the search screen's scan. */
    TYPE_DEVICE_SCAN_ALL,
    TYPE_DEVICE_SCAN_Y001,
    TYPE_DEVICE_SCAN_Y006,
    TYPE_DEVICE_SCAN_Y007
}
