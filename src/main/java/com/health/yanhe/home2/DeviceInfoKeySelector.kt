package com.health.yanhe.home2

import com.health.yanhe.room.database.YheDeviceInfo

// Builds the change key of one device
internal object DeviceInfoKeySelector : (YheDeviceInfo) -> CharSequence {
    override fun invoke(deviceInfo: YheDeviceInfo): CharSequence {
        // A change in any single one of these fields changes the key.
        return "${deviceInfo.bindtime}${deviceInfo.sn}${deviceInfo.uuid}${deviceInfo.mac}${deviceInfo.connected}"
    }
}
