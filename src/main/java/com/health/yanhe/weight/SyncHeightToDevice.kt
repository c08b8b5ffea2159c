/*
 * Sends a height to a connected device as a profile update that carries only the height; which
 * sync task is used depends on the device type.
 */
package com.health.yanhe.weight

import app.ble.task.SyncProfileTask
import app.sync.ProfileSyncTask
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo

/**
 * Used as a function of a device, so the height given at construction can be applied to any device
 * passed in later.
 */
internal class SyncHeightToDevice(private val height: Float) : (YheDeviceInfo) -> Unit {
    override fun invoke(value: YheDeviceInfo) {
        // device type 1 is synced through its watch info, type 0 directly
        when (value.yheDeviceType.ordinal) {

            // The branch follows the enum's declaration position, so reordering the device type
            // constants changes which task runs; ordinals other than 0 and 1 send nothing.
            1 -> {
                SyncProfileTask(
                    value.toWatchInfo(),
                    ProfileInfo(height = height)
                ).execute()
            }

            // The profile here names no target device, unlike the branch above.
            0 -> {
                ProfileSyncTask(
                    ProfileInfo(height = height)
                ).execute()
            }

            else -> {

            }
        }

    }
}
