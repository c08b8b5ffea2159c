/*
 * Starts the weather task for the connected device, using the given activity.
 */
package com.health.yanhe.device.connect

import android.app.Activity
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.weather.WeatherHelper

internal suspend fun y001WatchDataSyncTask(
    mActivity: Activity,
    deviceInfo: YheDeviceInfo
){
    WeatherHelper.startWeatherTask(mActivity, deviceInfo)
}
