package com.health.yanhe.home2

import com.health.yanhe.room.database.YheDeviceInfo

// Joins the change keys of all devices in the list
internal object DeviceListKeyJoiner : (List<YheDeviceInfo>) -> Any {
    override fun invoke(list: List<YheDeviceInfo>): Any {
        // Keys are joined in list order with ", ", so reordering devices changes the result.
        return list.joinToString(transform = DeviceInfoKeySelector)
    }
}
