/*
 * Builds the home health-card layout: which card ids are shown and which are hidden, in what
 * order, kept as comma-separated id strings in a Setting. getHealthSettings reads the stored
 * setting for the user or guest, falls back to getDefaultSettings, and upgrades version-0 settings
 * by adding ids 9 and 10. Both builders decide per card by checking the user's devices in Room and
 * whether HomeHealthDataHelper reports data for it. The save helpers store the JSON through
 * UserHelper and then fire HealthNotifier. The view model holds the edited item list as its state.
 */
package com.health.yanhe.healthedit

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthedit.controller.HealthSettingItem
import com.health.yanhe.home2.HomeHealthDataHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import notify.HealthNotifier

/**
 * Holds the card list being edited; all loading, defaulting and saving lives in the companion so
 * it can run without a view model instance.
 */
class HealthSettingViewModel(initState: HealthSettingState) :
    MavericksViewModel<HealthSettingState>(initState) {

    companion object {

        /**
         * Logged-in users read their own stored setting and guests read the guest setting. A null
         * result falls back to freshly computed defaults. Runs on the IO dispatcher (the readings are in Room).
         */
        suspend fun getHealthSettings(): Setting = withContext(Dispatchers.IO) {
            val setting0 = if (UserHelper.isLogin()) {
                UserHelper.loginSetting
            } else {
                UserHelper.guestSetting
            }
            Logger3.tag("getHealthSettings").log("setting0 $setting0")
            // A missing stored setting is replaced by computed defaults, which already carry
            // version 1 and so skip the upgrade below.
            val setting = setting0 ?: getDefaultSettings()
            if (setting.home.version < 1) {
                // 旧版本的设置：按设备支持或已有数据补充压力(9)、呼吸(10)选项
                val devices = AppDatabase.devicesDao().loadDevicesByUser(UserHelper.userId.toLong())
                // True if any of the user's devices supports breathing; an empty device list gives
                // false.
                val deviceSupportBreath = devices.any { it.supportBreath }
                var dataSupportBreath = false
                // The flag stays false unless this callback runs before the flag is read two lines
                // down; a null or empty list also leaves it false.
                HomeHealthDataHelper.refreshBreath { _, list -> dataSupportBreath = !list.isNullOrEmpty() }
                val supportBreath = deviceSupportBreath || dataSupportBreath
                val deviceSupportPressure = devices.any { it.supportPressure }
                var dataSupportPressure = false
                HomeHealthDataHelper.refreshPressure { _, list -> dataSupportPressure = !list.isNullOrEmpty() }
                val supportPressure = deviceSupportPressure || dataSupportPressure
                val addShowIds: String
                val addHideIds: String
                // Worked cases: pressure and breath both supported show ",9,10"; pressure only
                // shows ",9" and hides ",10"; neither hides ",9,10".
                if (supportPressure && supportBreath) {
                    addShowIds = ",9,10"
                    addHideIds = ""
                } else if (supportPressure && !supportBreath) {
                    addShowIds = ",9"
                    addHideIds = ",10"
                } else if (!supportBreath || supportPressure) {
                    addShowIds = ""
                    addHideIds = ",9,10"
                } else {
                    addShowIds = ",10"
                    addHideIds = ",9"
                }

                val homeNew = setting.home
                // Plain string concatenation, for example show "2,4" becomes "2,4,9,10".
                val show = homeNew.show + addShowIds
                val hide = homeNew.hide + addHideIds
                // Version 1 marks ids 9 and 10 as placed; the upgraded setting is only returned
                // here, not saved.
                Setting(Home(hide, show, 1))
            } else {
                setting
            }.also {
                Logger3.tag("getHealthSettings").log("setting1 $it")
            }
        }


        suspend fun getDefaultSettings(): Setting = withContext(Dispatchers.IO) {
            if (UserHelper.isLogin().not()) {
                // Guest default, hide first then show, matching the Home argument order used
                // above.
                Setting(Home("10,9,1,3", "2,4,6,7,5,8", 1))
            } else {
                val devices = AppDatabase.devicesDao().loadDevicesByUser(UserHelper.userId.toLong())
                val showIds = ArrayList<Int>()
                val hideIds = ArrayList<Int>()
                // With devices, sleep, weight, sport, calories and steps are always shown, and the
                // other cards need device support or data. Without devices, only weight is always
                // shown.
                if (devices.isNotEmpty()) {
                    // 设备支持或已有数据则展示，否则隐藏

                    //心率
                    val deviceSupportHeart = devices.any { it.supportHeart }
                    var dataSupportHeart = false
                    HomeHealthDataHelper.refreshHeart { list, _ -> dataSupportHeart = list.isNotEmpty() }
                    // Each card adds its id to exactly one of the two lists, so the ids in showIds
                    // keep the order of these checks.
                    if (deviceSupportHeart || dataSupportHeart) showIds.add(2) else hideIds.add(2)

                    //呼吸
                    val deviceSupportBreath = devices.any { it.supportBreath }
                    var dataSupportBreath = false
                    HomeHealthDataHelper.refreshBreath { _, list -> dataSupportBreath = !list.isNullOrEmpty() }
                    if (deviceSupportBreath || dataSupportBreath) showIds.add(10) else hideIds.add(10)

                    //睡眠 始终展示
                    showIds.add(4)

                    //压力
                    val deviceSupportPressure = devices.any { it.supportPressure }
                    var dataSupportPressure = false
                    HomeHealthDataHelper.refreshPressure { _, list -> dataSupportPressure = !list.isNullOrEmpty() }
                    if (deviceSupportPressure || dataSupportPressure) showIds.add(9) else hideIds.add(9)

                    //体重 始终展示
                    showIds.add(8)

                    //血氧
                    val deviceSupportBo = devices.any { it.supportBo }
                    var dataSupportBo = false
                    HomeHealthDataHelper.refreshBo { dataSupportBo = it.isNotEmpty() }
                    if (deviceSupportBo || dataSupportBo) showIds.add(1) else hideIds.add(1)

                    //运动、热量、步数 始终展示
                    showIds.add(6)
                    showIds.add(7)
                    showIds.add(5)

                    //HRV
                    val deviceSupportHrv = devices.any { it.supportHrv }
                    var dataSupportHrv = false
                    HomeHealthDataHelper.refreshHrv { dataSupportHrv = it.isNotEmpty() }
                    if (deviceSupportHrv || dataSupportHrv) showIds.add(3) else hideIds.add(3)

                } else {
                    // 没有设备时，按是否有数据决定展示或隐藏

                    //心率
                    var supportHeart = false
                    // The device list is empty in this branch, so this is always false and the
                    // heart card depends only on data.
                    val deviceSupportHeart = devices.any { it.supportHeart }
                    HomeHealthDataHelper.refreshHeart { list, _ -> supportHeart = list.isNotEmpty() }
                    supportHeart = deviceSupportHeart || supportHeart
                    if (supportHeart) showIds.add(2) else hideIds.add(2)

                    //呼吸
                    var dataSupportBreath = false
                    HomeHealthDataHelper.refreshBreath { _, list -> dataSupportBreath = !list.isNullOrEmpty() }
                    if (dataSupportBreath) showIds.add(10) else hideIds.add(10)

                    //睡眠
                    var dataSupportSleep = false
                    HomeHealthDataHelper.refreshSleep { list, _, _ -> dataSupportSleep = list.isNotEmpty() }
                    if (dataSupportSleep) showIds.add(4) else hideIds.add(4)

                    //压力
                    var dataSupportPressure = false
                    HomeHealthDataHelper.refreshPressure { _, list -> dataSupportPressure = !list.isNullOrEmpty() }
                    if (dataSupportPressure) showIds.add(9) else hideIds.add(9)

                    //体重 始终展示
                    showIds.add(8)

                    //血氧
                    var dataSupportBo = false
                    HomeHealthDataHelper.refreshBo { dataSupportBo = it.isNotEmpty() }
                    if (dataSupportBo) showIds.add(1) else hideIds.add(1)

                    //运动
                    var dataSupportSport = false
                    HomeHealthDataHelper.refreshSport { dataSupportSport = it.isNotEmpty() }
                    if (dataSupportSport) showIds.add(6) else hideIds.add(6)

                    //热量
                    var dataSupportStep = false
                    HomeHealthDataHelper.refreshStep { dataSupportStep = !it.isNullOrEmpty() }
                    if (dataSupportStep) showIds.add(7) else hideIds.add(7)

                    //步数  热量数据里有步行数据才展示
                    var dataSupportHeat = false
                    // Steps are shown only if some heat record has a positive walk value.
                    HomeHealthDataHelper.refreshHeat { list -> dataSupportHeat = list.any { it.walk > 0 } }
                    if (dataSupportHeat) showIds.add(5) else hideIds.add(5)

                    //HRV
                    var dataSupportHrv = false
                    HomeHealthDataHelper.refreshHrv { dataSupportHrv = it.isNotEmpty() }
                    if (dataSupportHrv) showIds.add(3) else hideIds.add(3)
                }

                // Worked case: one device supporting only heart rate, with no data, gives show
                // "2,4,8,6,7,5" and hide "10,9,1,3".
                Setting(
                    Home(
                        hideIds.joinToString(",") { it.toString() },
                        showIds.joinToString(",") { it.toString() },
                        1
                    )
                )
            }
        }

        fun setUserId(userId: String?) {
            // A null or empty id is ignored, so the previously stored user id stays.
            if (!userId.isNullOrEmpty()) {
                UserHelper.updateUserId(userId)
            }
        }

        /** The signed-in account's new card order (JSON of a Setting), kept until the server has it. */
        fun saveLocal(json: String) {
            UserHelper.saveHealthSetting(json)
            // Notifies after storing, so listeners that reload read the new JSON.
            HealthNotifier.Holder.instance.notifyChanged()
        }

        /** The guest's card order, kept on the phone only. */
        fun saveSetting(json: String, onSaved: () -> Unit) {
            UserHelper.saveHealthSetting(json)
            // Stores and notifies like saveLocal, then runs onSaved on the caller's thread after
            // the notification.
            HealthNotifier.Holder.instance.notifyChanged()
            onSaved()
        }

        /**
         * Every card the screen knows, keyed by its id; the linked map keeps insertion order 0 to
         * 10. Id 0 appears in neither default list built above, and only id 3 passes the extra
         * true argument.
         */
        val defaultItems = linkedMapOf(
            0 to HealthSettingItem(
                0,
                R.string.xueya,
                R.drawable.icon_home_bp,
                0,
            ),
            1 to HealthSettingItem(
                1,
                R.string.blood_oxygen,
                R.drawable.icon_home_spo2,
                1
            ),
            2 to HealthSettingItem(
                2,
                R.string.xinlv,
                R.drawable.icon_home_hr,
                2
            ),
            3 to HealthSettingItem(
                3,
                R.string.hrv,
                R.drawable.icon_home_hrv,
                3,
                true,
            ),
            4 to HealthSettingItem(
                4,
                R.string.sleep,
                R.drawable.icon_home_sleep,
                4,
            ),
            5 to HealthSettingItem(
                5,
                R.string.steps,
                R.drawable.icon_home_steps,
                5,
            ),
            6 to HealthSettingItem(
                6,
                R.string.sport,
                R.drawable.icon_home_motion,
                6,
            ),
            7 to HealthSettingItem(
                7,
                R.string.kcal_title,
                R.drawable.icon_home_heat,
                7,
            ),
            8 to HealthSettingItem(
                8,
                R.string.weight,
                R.drawable.icon_home_weight,
                8,
            ),
            9 to HealthSettingItem(
                9,
                R.string.pressure_title,
                R.drawable.icon_pressure,
                9
            ),
            10 to HealthSettingItem(
                10,
                R.string.FA0305,
                R.drawable.icon_breathing,
                10,
            )
        )
    }

    fun updateSettingsItems(items: List<HealthSettingItem>) {
        val showIds = items.filter { it.type == 1 }
        val hideIds = items.filter { it.type == 0 }
        Logger3.tag("updateSettingsItems")
            .log("all ${items.joinToString { it.id.toString() }}")
        // Replaces the whole state with the list exactly as given, including its order; Mavericks
        // runs this reducer on its own state queue, not right away.
        setState { HealthSettingState(items) }
    }

}
