/*
 * Asks a Y007 watch for blood pressure raw data by writing a request command that carries the day
 * of the latest raw record stored for this user and serial.
 */
package com.health.yanhe.device.connect

import app.zalranix.BytesUtils
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import logging.Logger3 as Logger
import app.util.OrderWriter

//Y007
//血压raw

internal suspend fun syncWatchDataY007Task(
    yheDeviceInfo: YheDeviceInfo,
    connect: YheDeviceConnect
) {
    val latestRaw = AppDatabase.y007BPRawDao().getLatestRaw(
        UserHelper.userId.toLong(),
        yheDeviceInfo.sn
    )
    // With no stored record the day is 0.
    val currDay = (latestRaw?.dayTimestamp ?: 0).toInt()
    // Fixed header bytes, followed by the day as converted by BytesUtils.intToBytes.
    val dayArray = byteArrayOf(0xFF.toByte(), 0, 7, 0X00, 2, 1) + BytesUtils.intToBytes(currDay)
    Logger.getLogger(connect.logTag).info("requestBpRaw ${bytesToHex(dayArray)}")
    OrderWriter.write("", dayArray, true, 0)
}
