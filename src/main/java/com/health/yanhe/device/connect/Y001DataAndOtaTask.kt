/*
 * Stores the given room version on the device row that matches the serial held in the Ref wrapper.
 */
package com.health.yanhe.device.connect

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import kotlin.jvm.internal.Ref

/**
 * Y001 更新设备的 roomVersion
 */
internal suspend fun y001DataAndOtaTask(
    yheDeviceInfo: Ref.ObjectRef<YheDeviceInfo>,
    roomVersion: Int
) {
    AppDatabase.devicesDao().updateRoomVersion(yheDeviceInfo.element.sn, roomVersion)
}
