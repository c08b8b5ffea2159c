package com.health.yanhe.device.connect

/** What a sync run does after connecting: data only, data then OTA check, OTA only, or a per-model flow. */
enum class SyncDataType {
    data,
    dataAndOta,
    ota,
    y001,
    y001Again,
    y006
}
