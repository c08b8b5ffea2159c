/*
 * Reads the best last-known GPS or network fix and uses it to fetch weather for a connected
 * device. startWeatherTask picks the path. y007 devices, unless the weather_switch setting is off,
 * fetch weather through a coroutine Post scoped to the activity, and fetchWeather then turns the
 * reply into raw byte commands. Other device types send longitude and latitude to
 * ApiClient.getWeather and pass the result to WeatherObserver. The best fix is kept in
 * LocationCache.lastLocation, which is shared between calls. Without an activity, a location
 * permission or any fix, nothing is fetched.
 */
package com.health.yanhe.weather

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.api.ApiPaths
import com.drake.net.Post
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.net.api.respond.WeatherRespond
import com.health.yanhe.net.converter.YheWeatherSerializationConverter
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import vh.OutgoingRequest
import common.RxTransformers
import command.DeviceCommandSender
import com.drake.net.utils.scopeNetLife
import app.helper.AppNotifySetter
import helper.LocationCache
import kotlinx.coroutines.CoroutineScope
import logging.Logger3
import app.net.ApiClient
import device.weather.WeatherObserver
import vo.DailyVo
import vo.HourlyVo
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.abs
import kotlin.math.roundToInt

object WeatherHelper {
    suspend fun startWeatherTask(activity: Activity?, yheDeviceInfo: YheDeviceInfo) {
        if (yheDeviceInfo.yheDeviceType == YheDeviceType.y007) {
            // The switch is read with a default of true, so the task runs when the setting was
            // never stored; other device types skip this check.
            if (!AppNotifySetter.getBoolean("weather_switch", true)) {
                Logger3.withTag("yhe_WeatherHelper").log("y007 weather close")
                return
            }
        }
        var location: Location? = null
        activity?.let {
            // Either fine or coarse permission is enough. Without both, location stays null even
            // if LocationCache already holds a fix, and no weather is requested.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Logger3.withTag(LocationCache.tag).log("location use android")
                val locationManager =
                    it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                //获取所有可用的位置提供器
                val providers = locationManager.getProviders(true)
                // Only enabled GPS and network providers are consulted; any other enabled provider
                // is skipped.
                for (provider in providers) {
                    if ((provider == LocationManager.GPS_PROVIDER) || (provider == LocationManager.NETWORK_PROVIDER)) {
                        val lastKnown =
                            locationManager.getLastKnownLocation(provider)
                        lastKnown?.let {
                            if (LocationCache.lastLocation != null) {
                                // A smaller accuracy value means a tighter fix, so the cache moves
                                // only to a fix that beats it. A fix cached by an earlier call
                                // stays if it was more accurate, even when it is older.
                                if (it.accuracy < LocationCache.lastLocation!!.accuracy) {
                                    LocationCache.lastLocation = lastKnown
                                }
                            } else {
                                LocationCache.lastLocation = lastKnown
                            }
                        }
                    }
                }
                // Reads the shared cache rather than a fix from this loop, so it can be a location
                // stored by an earlier call when no provider returned one now.
                location = LocationCache.lastLocation
            } else {
                Logger3.withTag(LocationCache.tag).log("weather no permission")
            }
        }
        if (null == location) {
            Logger3.withTag("yhe_WeatherHelper").log("location is null")
        } else {
            Logger3.withTag("yhe_WeatherHelper")
                .log("location longitude" + location?.longitude + " latitude" + location?.latitude)
        }
        location?.let {
            // This point is reached only when activity was non-null, since location is set only
            // inside activity?.let; the request runs in a scope that scopeNetLife ties to that
            // activity.
            if (yheDeviceInfo.yheDeviceType == YheDeviceType.y007) {
                (activity as FragmentActivity).scopeNetLife {
                    fetchWeather(
                        this,
                        yheDeviceInfo,
                        it
                    )
                }

            } else {
                // This path sends the coordinates as Float, while the y007 path posts the Double
                // values.
                val map = HashMap<String, Float>()
                map["lon"] = it.longitude.toFloat()
                map["lat"] = it.latitude.toFloat()

                ApiClient.getApi().getWeather(map).compose(RxTransformers.ioToMain).subscribe(
                    WeatherObserver(yheDeviceInfo)
                )
            }

        }
    }

    /**
     * Posts the user, device and coordinates to the weather URL, then builds four byte frames and
     * sends them in a fixed order: daily weather with mean temperature, seven-day max/min, hourly
     * data for the rest of today, and pressure/UV. A null response sends nothing.
     */
    private suspend fun fetchWeather(
        scope: CoroutineScope,
        yheDeviceInfo: YheDeviceInfo,
        location: Location
    ) {
        val url = ApiPaths.weatherUrl
        // The custom converter parses the reply into WeatherRespond, and await suspends until the
        // request finishes.
        val respond = scope.Post<WeatherRespond>(url) {
            converter = YheWeatherSerializationConverter()
            json(
                mapOf(
                    "uid" to UserHelper.uid,
                    "deviceId" to yheDeviceInfo.sn,
                    "model" to yheDeviceInfo.deviceTypeText,
                    "latitude" to location.latitude,
                    "longitude" to location.longitude,
                    "unit" to 1,
                    // device language setting mapped to the weather service language code
                    "lang" to when (DeviceSettingsMgr.getSettings(yheDeviceInfo.mac).version) {
                        0 -> 1
                        1 -> 3
                        2 -> 6
                        3 -> 5
                        6 -> 7
                        7 -> 2
                        8 -> 4
                        13 -> 8
                        else -> 1
                    }
                )
            )
        }.await()
        respond?.let {
            Logger3.withTag("yhe_WeatherHelper").log(" $it")
            // A missing geo name is sent as an empty city name rather than skipped.
            DeviceCommandSender.setCityName(it.data.geo.name ?: "")
            val dailyVoList = mutableListOf<DailyVo>()

            // Today's entry comes from the current conditions. Pressure and UV are fixed values
            // here and in every later day, not read from the reply.
            val dailyWeather = DailyVo().apply {
                weatherId = it.data.current.wt
                pressure = 1030
                uv = "2"
                maxTemp = it.data.current.maxt.roundToInt()
                minTemp = it.data.current.mint.roundToInt()
            }

            // The hourly template takes the current weather and temperature, with humidity fixed
            // at 30 and wind direction at 270.
            val hourlyWeather = HourlyVo().apply {
                weatherId = it.data.current.wt
                temp = it.data.current.ct.roundToInt()
                humidity = 30
                windDirection = 270
            }

            val hourlyList = mutableListOf<HourlyVo>()
            // The same HourlyVo instance is added 24 times, so every hour carries identical
            // values.
            for (i in 0 until 24) {
                hourlyList.add(hourlyWeather)
            }
            dailyWeather.hourlyList = hourlyList
            dailyVoList.add(dailyWeather)
            // The first daily entry is dropped because today is already built from the current
            // conditions. At most six more days follow, so dailyVoList holds 1 to 7 entries.
            val drop = it.data.daily.drop(1).take(6)
            drop.forEach { daily ->
                val dailyVo = DailyVo().apply {
                    weatherId = daily.wt
                    pressure = 1030
                    uv = "2"
                    maxTemp = daily.maxt.roundToInt()
                    minTemp = daily.mint.roundToInt()
                    // Every later day shares today's hourly list object.
                    this.hourlyList = hourlyList
                }
                dailyVoList.add(dailyVo)
            }
            val weatherRequest = if (dailyVoList.isNotEmpty()) {
                // Six header bytes plus two bytes per day fill exactly 20 bytes for 7 days. Slots
                // for days that are absent stay 0.
                val tempRang = ByteArray(20)
                tempRang[0] = -85
                tempRang[1] = 0
                tempRang[2] = 17
                tempRang[3] = -1
                tempRang[4] = 126
                tempRang[5] = -128
                for (i in 0 until dailyVoList.size) {
                    val vo: DailyVo = dailyVoList[i]
                    // Integer division truncates toward zero: max 7 and min -2 give 2.
                    val tempTemp: Int = ((vo.maxTemp + vo.minTemp) / 2)
                    // A hex digit is appended to the weather id, 0 for a positive mean and 1
                    // otherwise, and the string is parsed as hex. For example, id 3 with mean 2
                    // gives "30", byte 48; with mean -4 it gives "31", followed by byte 4. A
                    // weatherId whose string is not hex makes Integer.valueOf throw.
                    val weatherId = if (tempTemp > 0) "${vo.weatherId}0" else "${vo.weatherId}1"
                    tempRang[i * 2 + 6] = Integer.valueOf(weatherId, 16).toByte()
                    // Only the magnitude is stored; the sign is carried by the low digit of the
                    // weather byte.
                    tempRang[i * 2 + 7] = abs(tempTemp).toByte()
                }
                OutgoingRequest("发送天气信息", tempRang, true, 0)
            } else {
                throw IllegalArgumentException("dailyVoList 不能为空")
            }
            // Each frame is sent as soon as it is built, so this daily frame goes first.
            DeviceCommandSender.send(weatherRequest)


            val weatherRequest2 = if (dailyVoList.isNotEmpty()) {
                val tempRang7Day = ByteArray(20)
                tempRang7Day[0] = -85
                tempRang7Day[1] = 0
                tempRang7Day[2] = 17
                tempRang7Day[3] = -1
                tempRang7Day[4] = -120
                tempRang7Day[5] = -128
                // All seven slots are written. A day beyond dailyVoList keeps max and min at 0,
                // which takes the non-positive branch and is stored as 128, byte -128.
                for (i in 0..6) {
                    var min = 0
                    var max = 0
                    if (dailyVoList.size > i) {
                        max = dailyVoList[i].maxTemp
                        min = dailyVoList[i].minTemp
                    }
                    // non-positive temperatures are sent as magnitude with the high bit set
                    if (max > 0) {
                        tempRang7Day[i * 2 + 6] = max.toByte()
                    } else {
                        // For example, max -5 becomes 5 or 128 = 133, stored as byte -123.
                        tempRang7Day[i * 2 + 6] = ((abs(max) and 127) or 128).toByte()
                    }
                    if (min > 0) {
                        tempRang7Day[i * 2 + 6 + 1] = min.toByte()
                    } else {
                        tempRang7Day[i * 2 + 6 + 1] = ((abs(min) and 127) or 128).toByte()
                    }
                }
                val cmd1: ByteArray = tempRang7Day
                OutgoingRequest("发送天气信息2", cmd1, true, 0)
            } else {
                throw IllegalArgumentException("dailyVoList 不能为空")
            }
            DeviceCommandSender.send(weatherRequest2)

            val cityWeatherRequest = if (dailyVoList.isNotEmpty()) {
                // An empty hourly list would leave no hours to send, so it throws before the frame
                // is built.
                if (dailyVoList[0].hourlyList.isEmpty()) {
                    throw IllegalArgumentException("hourlyVoList 不能为空")
                }
                val hourlyVoList = dailyVoList[0].hourlyList
                // Past hours are skipped: the frame runs from the current hour to the end of the
                // 24-entry list, so at least one hour is always included.
                val hour = GregorianCalendar().get(Calendar.HOUR_OF_DAY)
                var tempRang24Hour = ByteArray(8)
                tempRang24Hour[0] = -22
                tempRang24Hour[1] = 0
                // One header byte plus 6 bytes per remaining hour. For example, at hour 15 with 24
                // entries, 9 hours remain: 9 * 6 + 5 = 59. The full array is 8 + 54 = 62 bytes,
                // sent as one request.
                tempRang24Hour[2] = ((hourlyVoList.size - hour) * 6 + 5).toByte()
                tempRang24Hour[3] = 255.toByte()
                tempRang24Hour[4] = 126
                tempRang24Hour[5] = 2
                // Byte 6 holds the number of hours that follow and byte 7 the starting hour; at
                // hour 15 these are 9 and 15.
                tempRang24Hour[6] = (hourlyVoList.size - hour).toByte()
                tempRang24Hour[7] = hour.toByte()

                // Each hour appends six bytes, and + creates a new array on every pass.
                for (i in hour until hourlyVoList.size) {
                    val vo = hourlyVoList[i]
                    val hourTemp = vo.temp;

                    val hourTemp2 = ByteArray(6).apply {
                        // Uses the same hex-suffix encoding as the daily frame, with the magnitude
                        // of the temperature in the next byte.
                        val weather = if (hourTemp > 0) "${vo.weatherId}0" else "${vo.weatherId}1"
                        this[0] = Integer.valueOf(weather, 16).toByte()
                        this[1] = abs(hourTemp).toByte()
                        // Wind direction is split high byte first: 270 gives 1 and 14.
                        this[2] = (vo.windDirection / 256).toByte()
                        this[3] = (vo.windDirection % 256).toByte()
                        this[4] = vo.humidity.toByte()
                        // UV is taken from today's entry and parsed from its string, so "2" gives
                        // 2; a non-numeric string would throw.
                        this[5] = dailyVoList[0].uv.toInt().toByte()
                    }
                    val mergeBytes = tempRang24Hour + hourTemp2
                    tempRang24Hour = mergeBytes
                }
                val responses = tempRang24Hour
                val cmd3 = responses
                OutgoingRequest("发送城市天气", cmd3, true, 0)
            } else {
                throw IllegalArgumentException("dailyVoList 不能为空")
            }
            // The hourly frame is sent after both daily frames and before pressure/UV.
            DeviceCommandSender.send(cityWeatherRequest)
            if (dailyVoList.isNotEmpty()) {
                val dailyVo = dailyVoList[0]
                // Pressure is stored high byte first, so 1030 gives 4 and 6; the UV string "2"
                // becomes byte 2, and the last byte is 0.
                val cmd11 = ByteArray(10).apply {
                    this[0] = -85
                    this[1] = 0
                    this[2] = 7
                    this[3] = 255.toByte()
                    this[4] = -118
                    this[5] = -128
                    this[6] = java.lang.Byte.parseByte(dailyVo.uv)
                    this[7] = (dailyVo.pressure / 256).toByte()
                    this[8] = (dailyVo.pressure % 256).toByte()
                    this[9] = java.lang.Byte.parseByte(0.toString())
                }
                DeviceCommandSender.send(OutgoingRequest("发送气压紫外线", cmd11, true, 0))
            } else {
                throw IllegalArgumentException("dailyVoList 不能为空")
            }
        }
    }
}
