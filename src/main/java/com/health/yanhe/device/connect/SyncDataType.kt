package com.health.yanhe.device.connect

/**
 * What a sync run does after connecting: y001 checks for a firmware update only, y001Again syncs the data only,
 * y006 sets the watch up, checks for an update and then syncs the data.
 */
enum class SyncDataType {
    y001,
    y001Again,
    y006
}
