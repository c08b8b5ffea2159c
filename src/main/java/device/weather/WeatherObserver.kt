/*
 * Receives a weather response and pushes it to the device described by deviceInfo. onSuccess casts
 * the result to BasicResponse, parses its data into Weather with Gson and passes it to
 * weatherSync. weatherSync reads the current month, day and weekday, then picks a send path by the
 * ordinal of the device type. Ordinal 0 uses a WeatherSyncTask, and ordinal 1 uses a
 * BleWeatherTask with a name chosen by the device config language. Ordinal 2 sets a city name
 * through DeviceCommandSender. Failures are only reported through MiscHelpers.
 */
package device.weather

import android.util.Log
import app.ble.task.BleWeatherTask
import app.sync.WeatherSyncTask
import app.util.MiscHelpers
import ble.callback.DeviceConfigHandler
import com.google.gson.Gson
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.service.cmd.bean.Weather
import com.dornemex.yanheble.ble.y006ble.blepack.Y006BleTaskHelper
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import command.DeviceCommandSender
import java.util.Calendar
import java.util.Date
import logging.Logger3
import ble.BleHelper

class WeatherObserver(val deviceInfo: YheDeviceInfo) : ResponseObserver<Any?>() {

    override fun onError(e: Throwable) {
        // The base handler runs first, then the error is logged under yhe_WeatherHelper. Nothing
        // here retries the request.
        super.onError(e)
        MiscHelpers.reportError("get weather fail ", e, Logger3.getLogger("yhe_WeatherHelper"))
    }
    override fun onSuccess(data: Any?) {
        // The unchecked cast throws ClassCastException for any result that is not a BasicResponse.
        // Null data or a null parse result ends without syncing.
        val basicResponse = data as BasicResponse
        val gson = Gson()
        if (basicResponse.data != null) {
            val weather = gson.fromJson(basicResponse.data, Weather::class.java)
            if (weather != null) {
                weatherSync(weather)
            }
        }
    }

    private fun weatherSync(weatherRecord: Weather) {
        // When the device is not connected, the weather is neither sent nor kept for later.
        if (deviceInfo.connected) {
            val bean = weatherRecord.weather

            // 获取时间的Date类型
            val currentTimeMillis = System.currentTimeMillis()
            val date = Date(currentTimeMillis)
            Log.d("getTime()", "choice date millis: " + date.time)
            val c = Calendar.getInstance()
            c.time = date
            val weekday = c[Calendar.DAY_OF_WEEK]
            // Calendar counts Sunday as 1 through Saturday as 7. This remaps to a Monday-first
            // index, so Monday gives 0 and Sunday (1) gives 6.
            val week = when (weekday) {
                Calendar.SUNDAY -> 6
                Calendar.MONDAY -> 0
                Calendar.TUESDAY -> 1
                Calendar.WEDNESDAY -> 2
                Calendar.THURSDAY -> 3
                Calendar.FRIDAY -> 4
                Calendar.SATURDAY -> 5
                else -> -1

            }
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so January (0) is sent as 1.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]

            // 按设备类型的序号分发
            when(deviceInfo.yheDeviceType.ordinal) {
                0 -> {
                    WeatherSyncTask(month, day, week, bean).execute()
                }

                1 -> {
                    // With no device for deviceInfo.sn, or no taskHelper, this branch sends
                    // nothing.
                    BleHelper.safeGetDevice(deviceInfo.sn)?.let { bleHelper ->
                        bleHelper.taskHelper?.let { handler ->
                            Logger3.getLogger("yhe_BleCallBack").log("ConfigRespondssss ${DeviceConfigHandler.deviceConfig}")
                            // 按设备语言选择地名，为空时取默认值
                            val cityName = DeviceConfigHandler.deviceConfig?.run {
                                // The language codes here select different getters than settings.version
                                // in the ordinal-2 branch. The two numberings do not match. An
                                // unknown language or missing config falls back to g().
                                when(language) {
                                    0 -> {
                                        val v = bean.c()
                                        // Each language case falls back to g() when its getter
                                        // gives null or empty. For example, language 2 with an
                                        // empty k() uses g().
                                        if (v.isNullOrEmpty()) bean.g() else bean.c()
                                    }
                                    1 -> {
                                        val v = bean.a()
                                        if (v.isNullOrEmpty()) bean.g() else bean.a()
                                    }
                                    2 -> {
                                        val v = bean.k()
                                        if (v.isNullOrEmpty()) bean.g() else bean.k()
                                    }
                                    3 -> {
                                        val v = bean.f()
                                        if (v.isNullOrEmpty()) bean.g() else bean.f()
                                    }
                                    4 -> {
                                        val v = bean.d()
                                        if (v.isNullOrEmpty()) bean.g() else bean.d()
                                    }
                                    5 -> {
                                        val v = bean.b()
                                        if (v.isNullOrEmpty()) bean.g() else bean.b()
                                    }
                                    6 -> {
                                        val v = bean.e()
                                        if (v.isNullOrEmpty()) bean.g() else bean.e()
                                    }
                                    else -> {
                                        bean.g()
                                    }
                                }
                            } ?: kotlin.run {
                                // Runs when deviceConfig is null. It also runs when the block
                                // above yields null, which calls g() a second time.
                                bean.g()
                            }

                            // A name that is still null is passed as an empty string to
                            // getValueByName.
                            BleWeatherTask(
                                month,
                                day,
                                week,
                                bean,
                                Y006BleTaskHelper.ConverterUtils.getValueByName(cityName ?: ""),
                                deviceInfo.toWatchInfo()
                            ).execute()
                        }
                    }

                }

                2 -> {
                    val settings = DeviceSettingsMgr.getSettings(deviceInfo.mac)
                    // Versions 4 and 5, like any unlisted value, fall to g(). Unlike ordinal 1, an
                    // empty result here is not replaced by g().
                    val cityName = when (settings.version) {
                        0 -> {
                            bean.a()
                        }
                        1 -> {
                            bean.c()
                        }
                        2 -> {
                            bean.e()
                        }
                        3 -> {
                            bean.d()
                        }

                        6 -> {
                            bean.f()
                        }
                        7 -> {
                            bean.k()
                        }
                        8 -> {
                            bean.b()
                        }
                        else -> {
                            bean.g()
                        }
                    }
                    // Only the chosen name is sent on this path; month, day, week and the rest of
                    // bean go unused.
                    DeviceCommandSender.setCityName(cityName)
                }
            }
        }
    }
}
