/*
 * Shows and edits a device's health reminders. Settings are cached per MAC address in
 * DeviceSettingsMgr. onCreate converts each settings group into an ItemData or HeartItem and seeds
 * the MvRx view model; every state change then rebuilds the Epoxy controller. Each row callback
 * follows a fixed order: save the edited item through applyRemindSettings or applyHeartSettings,
 * re-read the settings, send the group's command and the two flag words, then update the view
 * model. The type-to-group mapping (sit→sedentary, water→sedentaryNight, look→drink, sport→sleep,
 * medic→alarm, book→screen, travel→wrist) must match in onCreate, applyRemindSettings and every
 * send call.
 */
package com.health.yanhe.healthremind

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import logging.Logger3
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindTitleConfigItemModel
import remind.HeartItem
import remind.ItemData
import remind.LookClickHandler
import remind.TitleInfo
import app.util.MiscHelpers
import app.util.SportHelpers

@Route(path = "/health_remind/config")
class Y007HealthRemindActivity : RVBaseActivity() {
    /**
     * ARouter fills this from the "deviceInfo" extra during onCreate. Every use dereferences it
     * with !!, so a launch must supply it.
     */
    @Autowired(name = "deviceInfo")
    @JvmField
    var deviceInfo: YheDeviceInfo? = null

    /**
     * State holds one ItemData per reminder type plus one HeartItem, and the blood-oxygen and
     * sleep-heart rows share that HeartItem. Every update* call triggers a rebuild through the
     * onEach subscription in onCreate.
     */
    val viewModel: HealthRemindViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1000 are handled. They carry the reminder type as a
        // SettingsType name in "type" and the chosen repeat mode in "repeat".
        if (requestCode == 1000) {
            val type = data?.getStringExtra("type") ?: ""
            // A missing or empty type ends handling. A non-empty name that does not match any
            // SettingsType makes valueOf throw IllegalArgumentException.
            if (type.isEmpty()) return
            // 128 is used when the "repeat" extra is absent. data is non-null at this point,
            // because an empty type has already returned.
            val workMode = data?.getIntExtra("repeat", 128) ?: 128
            Logger3.tag(logT).log("remind type $type repeat $workMode")
            // withState reads the current state synchronously. This path saves the new repeat mode
            // and updates state but sends no device command.
            withState(viewModel) {
                when (SettingsType.valueOf(type)) {
                    SettingsType.sport -> {
                        // copy changes only repeatMode. For example, a sport item with repeatMode
                        // 0 and a result repeat of 31 is saved into sleepSettings with 31.
                        val x = it.sport.copy(repeatMode = workMode)
                        applyRemindSettings(this, deviceInfo!!.mac, x)
                        viewModel.updateSport(x)
                    }
                    SettingsType.medic -> {
                        val x = it.medic.copy(repeatMode = workMode)
                        applyRemindSettings(this, deviceInfo!!.mac, x)
                        viewModel.updateMedic(x)
                    }
                    SettingsType.book -> {
                        val x = it.book.copy(repeatMode = workMode)
                        applyRemindSettings(this, deviceInfo!!.mac, x)
                        viewModel.updateBook(x)
                    }
                    SettingsType.travel -> {
                        val x = it.travel.copy(repeatMode = workMode)
                        applyRemindSettings(this, deviceInfo!!.mac, x)
                        viewModel.updateTravel(x)
                    }
                    else -> {

                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before deviceInfo is read on the next line.
        ARouter.getInstance().inject(this)
        // The settings are looked up by the device's MAC, so each device keeps its own cached
        // settings.
        val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
        val sit = deviceSettings.sedentarySettings.toItemData(SettingsType.sit)
        viewModel.updateSit(sit)
        // The water reminder is seeded from sedentaryNightSettings, the same group that
        // applyRemindSettings writes for SettingsType.water.
        val sleep = deviceSettings.sedentaryNightSettings.toItemData(SettingsType.water)
        viewModel.updateWater(sleep)
        val hr = deviceSettings.hrSettings
        // HeartItem is built positionally from the same eight fields that applyHeartSettings
        // writes back, so a load/save round trip keeps them aligned.
        val hrInfo =
            HeartItem(
                hr.enabled,
                hr.auto,
                hr.monitorInterval,
                hr.checkLimit,
                hr.upLimit,
                hr.startHour,
                hr.startMinute,
                hr.endHour
            )
        viewModel.updateHeart(hrInfo)

        val look = deviceSettings.drinkSettings.toItemData(SettingsType.look)
        viewModel.updateLook(look)

        val sport = deviceSettings.sleepSettings.toItemData(SettingsType.sport)
        viewModel.updateSport(sport)

        val medic = deviceSettings.alarmSettings.toItemData(SettingsType.medic)
        viewModel.updateMedic(medic)
        val book = deviceSettings.screenSettings.toItemData(SettingsType.book)
        viewModel.updateBook(book)
        val travel = deviceSettings.wristSettings.toItemData(SettingsType.travel)
        viewModel.updateTravel(travel)
        // This subscribes to every state change. Each emission is logged, and invalidate() asks
        // the controller to rebuild its models from the new state.
        viewModel.onEach {
            Logger3.tag("devtest").log("testconfig $it")
            invalidate()
        }
    }

    /**
     * Builds one group per reminder from the state snapshot, in a fixed order. Each group is a
     * label model that gets its rows either from a HealthRemindHelper builder or, for look, built
     * inline.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        run {
            // Fixed group ids keep Epoxy's diffing stable across rebuilds.
            val id = "g_sit"
            val sedentaryModel =
                MiscHelpers.createLabelModel(id, R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_sedentaryreminder)!!,
                getString(R.string.FA0289),
                getString(R.string.FA0290),
                getString(R.string.FA0291),
                getString(R.string.FA0292),
                getString(R.string.pressure_train_unit)
            )
            // The helper adds the time-range rows and calls the lambda with the edited ItemData.
            // Only the lambda persists or sends anything.
            HealthRemindHelper.addTimeRangeRemind(
                sedentaryModel,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.sit
            ) { new ->
                if (deviceInfo!!.connected) {
                    // When connected, the edit is saved first and the settings are re-read, so
                    // sendSedentarySettings carries the new values. The flag words are then sent
                    // from the same saved object.
                    Logger3.tag(logT).log("set setSedentaryRemind $new")
                    applyRemindSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                    DeviceCommandSender.sendSedentarySettings(deviceSettings.sedentarySettings)
                    DeviceCommandSender.sendSettingFlags(
                        deviceSettings.encodeFlagsA(),
                        deviceSettings.encodeFlagsB()
                    )
                    // Updating state last lets the onEach subscription rebuild the rows from the
                    // values that were just saved and sent.
                    viewModel.updateSit(new)
                } else {
                    // When disconnected, only a notice is posted; settings and state stay as they
                    // were.
                    SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                }
            }
            add(sedentaryModel)
        }
        //喝水提醒
        run {
            val id = "g_water"
            val waterModel = MiscHelpers.createLabelModel(id, R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_drink)!!,
                getString(R.string.FA0293),
                getString(R.string.FA0290),
                getString(R.string.FA0291),
                getString(R.string.FA0292),
                getString(R.string.pressure_train_unit)
            )
            HealthRemindHelper.addTimeRangeRemind(
                waterModel,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.water
            ) { new ->
                if (deviceInfo!!.connected) {
                    // This follows the same save, re-read and send order as the sit group, but
                    // against sedentaryNightSettings.
                    applyRemindSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                    DeviceCommandSender.sendSedentaryNightSettings(deviceSettings.sedentaryNightSettings)
                    DeviceCommandSender.sendSettingFlags(
                        deviceSettings.encodeFlagsA(),
                        deviceSettings.encodeFlagsB()
                    )
                    viewModel.updateWater(new)
                } else {
                    SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                }
            }
            add(waterModel)
        }

        //血氧
        run {
            val id = "g_o2"
            val model = MiscHelpers.createLabelModel(id, R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_aerobicfitnessr)!!,
                getString(R.string.FA0294),
                getString(R.string.FA0295),
                unit = getString(R.string.bmp_unit)
            )
            // This group edits the shared HeartItem, so a change here also appears in the
            // sleep-heart group after the next rebuild.
            HealthRemindHelper.addO2Remind(
                model,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.heart
            ) { new ->
                if (deviceInfo!!.connected) {
                    // Heart edits are saved through applyHeartSettings into hrSettings rather than
                    // through applyRemindSettings.
                    applyHeartSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                    DeviceCommandSender.sendHrSettings(deviceSettings.hrSettings)
                    DeviceCommandSender.sendSettingFlags(
                        deviceSettings.encodeFlagsA(),
                        deviceSettings.encodeFlagsB()
                    )
                    viewModel.updateHeart(new)
                } else {
                    SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                }
            }
            add(model)
        }

        //睡眠心率
        run {
            val id = "g_sleepHeart"
            val model = MiscHelpers.createLabelModel(id, R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_sleephr)!!,
                getString(R.string.FA0298),
                getString(R.string.FA0295),
                getString(R.string.FA0322),
                unit = getString(R.string.bmp_unit)
            )
            // Same shared HeartItem as the blood-oxygen group.
            HealthRemindHelper.addSleepHeartRemind(
                model,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.heart
            ) { new ->
                applyHeartSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                // This callback has no connection check, so it always saves, sends and updates
                // state.
                val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                DeviceCommandSender.sendHrSettings(deviceSettings.hrSettings)
                DeviceCommandSender.sendSettingFlags(
                    deviceSettings.encodeFlagsA(), deviceSettings.encodeFlagsB()
                )
                viewModel.updateHeart(new)
            }
            add(model)
        }
        //远眺提醒
        run {
            val model = MiscHelpers.createLabelModel("g_look", R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_overlooking)!!,
                getString(R.string.FA0299),
                getString(R.string.FA0290),
                unit = getString(R.string.pressure_train_unit)
            )
            // The look group is built inline. The title row's switch handler does nothing, and
            // clicks go to LookClickHandler.
            val titleModel = RemindTitleConfigItemModel()
            // The title row id comes from the type key. The interval row appends "high" so the two
            // ids in the group differ.
            titleModel.id(state.look.type.key())
            titleModel.icon(titleInfo.icon)
            titleModel.item(state.look)
            titleModel.title(titleInfo.title)
            titleModel.onSwitchClick { _, _, _, _ -> }
            titleModel.onClick(LookClickHandler(this@Y007HealthRemindActivity))
            model.add(titleModel)
            // the interval row is only shown while the reminder is enabled
            if (state.look.enabled) {
                val highModel = RemindSubtitleConfigItemBindingModel()
                highModel.id(state.look.type.key() + "high")
                highModel.title(titleInfo.subTitle1)
                highModel.item(state.look)
                // The shown value comes from displayValue() of the current look item.
                highModel.value(state.look.displayValue().toString())
                // The callback passes the bound item model to HighTimePickerAction, so the picker
                // edits the item this row is currently showing.
                highModel.onClick { itemModel, view, _, _ ->
                    HighTimePickerAction(view, titleInfo, this@Y007HealthRemindActivity, itemModel).invoke()
                }
                model.add(highModel)
            }
            add(model)
        }
        //运动提醒
        run {
            val id = "g_sport"
            val sedentaryModel =
                MiscHelpers.createLabelModel(id, R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_sportreminder)!!,
                getString(R.string.FA0300),
                getString(R.string.FA0304),
                getString(R.string.repeat)
            )
            // The repeat-style groups use addRepeatRemind. Their repeatMode can also change
            // through onActivityResult.
            HealthRemindHelper.addRepeatRemind(
                sedentaryModel,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.sport
            ) { new ->
                if (deviceInfo!!.connected) {
                    applyRemindSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                    // Sport reminders are stored in and sent as sleepSettings, matching the
                    // mapping in onCreate and applyRemindSettings.
                    DeviceCommandSender.sendSleepSettings(deviceSettings.sleepSettings)
                    DeviceCommandSender.sendSettingFlags(
                        deviceSettings.encodeFlagsA(), deviceSettings.encodeFlagsB()
                    )
                    viewModel.updateSport(new)
                } else {
                    SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                }
            }
            add(sedentaryModel)
        }
        //用药
        run {
            val model = MiscHelpers.createLabelModel("g_medic", R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_takemedicine007)!!,
                getString(R.string.FA0301),
                getString(R.string.FA0304),
                getString(R.string.repeat)
            )
            HealthRemindHelper.addRepeatRemind(
                model,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.medic
            ) { new ->
                if (deviceInfo!!.connected) {
                    applyRemindSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                    // Medicine reminders are stored in and sent as alarmSettings.
                    DeviceCommandSender.sendAlarmSettings(deviceSettings.alarmSettings)
                    DeviceCommandSender.sendSettingFlags(
                        deviceSettings.encodeFlagsA(), deviceSettings.encodeFlagsB()
                    )
                    viewModel.updateMedic(new)
                } else {
                    SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                }
            }
            add(model)
        }
        //看书
        run {
            val model = MiscHelpers.createLabelModel("g_book", R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_lookbook)!!,
                getString(R.string.FA0302),
                getString(R.string.FA0304),
                getString(R.string.repeat)
            )
            HealthRemindHelper.addRepeatRemind(
                model,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.book
            ) { new ->
                if (deviceInfo!!.connected) {
                    // describe() output is used only for this log line.
                    Logger3.tag(logT).log("setBookRemind ${new.describe()}")
                    applyRemindSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                    // Book reminders are stored in and sent as screenSettings.
                    DeviceCommandSender.sendScreenSettings(deviceSettings.screenSettings)
                    DeviceCommandSender.sendSettingFlags(
                        deviceSettings.encodeFlagsA(), deviceSettings.encodeFlagsB()
                    )
                    viewModel.updateBook(new)
                } else {
                    SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                }
            }
            add(model)
        }

        //乘车提醒
        run {
            val model = MiscHelpers.createLabelModel("g_travel", R.layout.common_group_top16)
            val titleInfo = TitleInfo(
                ContextCompat.getDrawable(this@Y007HealthRemindActivity, R.drawable.icon_travel)!!,
                getString(R.string.FA0303),
                getString(R.string.FA0304),
                getString(R.string.repeat)
            )

            HealthRemindHelper.addRepeatRemind(
                model,
                this@Y007HealthRemindActivity,
                lifecycleScope,
                titleInfo,
                deviceInfo!!,
                state.travel
            ) { new ->
                if (deviceInfo!!.connected) {
                    Logger3.tag(logT).log("setTravelRemind ${new.describe()}")
                    applyRemindSettings(this@Y007HealthRemindActivity, deviceInfo!!.mac, new)
                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                    // Travel reminders are stored in and sent as wristSettings.
                    DeviceCommandSender.sendWristSettings(deviceSettings.wristSettings)
                    DeviceCommandSender.sendSettingFlags(
                        deviceSettings.encodeFlagsA(), deviceSettings.encodeFlagsB()
                    )
                    viewModel.updateTravel(new)
                } else {
                    SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                }
            }


            add(model)
        }
    }

    override fun getLayoutId() = R.string.FA0004

    companion object {


        /**
         * Loads the settings for the MAC, copies seven fields of the item into the group chosen by
         * its type, and saves the whole settings object. Callers re-read the settings after this
         * call to build the device commands.
         */
        @JvmStatic
        fun applyRemindSettings(activity: Y007HealthRemindActivity, mac: String?, new: ItemData) {
            val s = DeviceSettingsMgr.getSettings(mac)
            when (new.type) {
                // Each branch copies the same fields. For example, a medic item with startHour 8
                // and endMinute 30 sets alarmSettings.startHour to 8 and endMinute to 30.
                SettingsType.sit -> s.sedentarySettings.apply {
                    enabled = new.enabled
                    workMode = new.workMode

                    startHour = new.startHour
                    endHour = new.endHour
                    startMinute = new.startMinute
                    endMinute = new.endMinute
                    repeatMode = new.repeatMode
                }
                SettingsType.water -> s.sedentaryNightSettings.apply {
                    enabled = new.enabled
                    workMode = new.workMode
                    startHour = new.startHour
                    endHour = new.endHour
                    startMinute = new.startMinute
                    endMinute = new.endMinute
                    repeatMode = new.repeatMode
                }
                SettingsType.look -> s.drinkSettings.apply {
                    enabled = new.enabled
                    workMode = new.workMode
                    startHour = new.startHour
                    endHour = new.endHour
                    startMinute = new.startMinute
                    endMinute = new.endMinute
                    repeatMode = new.repeatMode
                }
                SettingsType.sport -> {
                    s.sleepSettings.apply {
                        enabled = new.enabled
                        workMode = new.workMode

                        startHour = new.startHour
                        endHour = new.endHour
                        startMinute = new.startMinute
                        endMinute = new.endMinute
                        repeatMode = new.repeatMode
                    }
                }
                SettingsType.medic -> s.alarmSettings.apply {
                    enabled = new.enabled
                    workMode = new.workMode

                    startHour = new.startHour
                    endHour = new.endHour
                    startMinute = new.startMinute
                    endMinute = new.endMinute
                    repeatMode = new.repeatMode
                }
                SettingsType.book -> s.screenSettings.apply {
                    enabled = new.enabled
                    workMode = new.workMode

                    startHour = new.startHour
                    endHour = new.endHour
                    startMinute = new.startMinute
                    endMinute = new.endMinute
                    repeatMode = new.repeatMode
                }
                SettingsType.travel -> s.wristSettings.apply {
                    enabled = new.enabled
                    workMode = new.workMode

                    startHour = new.startHour
                    endHour = new.endHour
                    startMinute = new.startMinute
                    endMinute = new.endMinute
                    repeatMode = new.repeatMode
                }
                else -> {
                }
            }
            // The whole settings object is saved, not just the edited group.
            DeviceSettingsMgr.saveSettings(s)
        }


        /**
         * Copies the eight HeartItem fields into hrSettings and saves the whole settings object,
         * mirroring how onCreate builds the HeartItem.
         */
        @JvmStatic
        fun applyHeartSettings(activity: Y007HealthRemindActivity, mac: String?, new: HeartItem) {
            val s = DeviceSettingsMgr.getSettings(mac)
            s.hrSettings.apply {
                enabled = new.enabled
                auto = new.auto
                monitorInterval = new.monitorInterval
                checkLimit = new.checkLimit
                upLimit = new.upLimit
                startHour = new.startHour
                startMinute = new.startMinute
                endHour = new.endHour
            }
            DeviceSettingsMgr.saveSettings(s)

        }
    }

}
