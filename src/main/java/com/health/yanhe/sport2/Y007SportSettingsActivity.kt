/*
 * Shows the sport reminder settings for one device and lets the user toggle them. onCreate injects
 * the routed deviceInfo and copies the four alarm flags stored for that device into
 * SportSettingViewModel. It then rebuilds the list whenever the state changes. createController
 * draws two groups from that state: the start, auto-pause and end switches under one title, and
 * the key-pause switch under a second title. Each switch is wired to a listener that receives this
 * activity.
 */
package com.health.yanhe.sport2

import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import app.epoxy.models.commonTitleItem
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import models.setting_item
import models.simple_switch
import sportsettings.EndListener
import sportsettings.PauseListener
import sportsettings.SportIcons
import sportsettings.SportSettingViewModel
import sportsettings.SportSwitchListener
import app.util.MiscHelpers

@Route(path = "/sport/setting")
class Y007SportSettingsActivity : RVBaseActivity() {

    @JvmField
    @Autowired(name = "deviceInfo")
    public var deviceInfo : YheDeviceInfo? = null

    override fun getLayoutId() = R.string.FA0567

    val viewModel: SportSettingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the settings read below, which dereferences deviceInfo.
        ARouter.getInstance().inject(this)

        // Seed the screen state from the settings stored for this device
        val settings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
        val auto = settings.alarmFlags.autoPauseSwitch
        viewModel.updateAutoPause(auto)
        val end = settings.alarmFlags.endRemindSwitch
        viewModel.updateEndRemind(end)
        val key = settings.alarmFlags.keyPauseSwitch
        viewModel.updateKeyPause(key)
        val start = settings.alarmFlags.startRemindSwitch
        viewModel.updateStartRemind(start)
        // Every state change calls invalidate, so the controller rebuilds its models from the new
        // state.
        viewModel.onEach {
            invalidate()
        }
    }

    /**
     * Builds the list from the current view-model state. Each rebuild sets the switches' checked
     * values from state, not from what the switch widgets currently show.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        commonTitleItem {
            id("sport")
            title(this@Y007SportSettingsActivity.getString(R.string.FA0568))
        }
        // Items added to groupBuilder appear in the order start, auto-pause, end. The finished
        // group is then added to the controller.
        MiscHelpers.createLabelModel("g_auto", R.layout.common_group_no_top).also { groupBuilder ->
            groupBuilder.setting_item {
                id("start")
                checked(state.startRemindSwitch)
                titleText(this@Y007SportSettingsActivity.getString(R.string.FA0569))
                subtitleText(this@Y007SportSettingsActivity.getString(R.string.FA0570))
                icon(SportIcons.startIcon)
                // 0 selects the start reminder switch
                onToggle(SportSwitchListener(this@Y007SportSettingsActivity, 0))
            }
            groupBuilder.setting_item {
                id("pause")
                checked(state.autoPauseSwitch)
                titleText(this@Y007SportSettingsActivity.getString(R.string.FA0571))
                subtitleText(this@Y007SportSettingsActivity.getString(R.string.FA0572))
                icon(SportIcons.pauseIcon)
                onToggle(PauseListener(this@Y007SportSettingsActivity))
            }
            groupBuilder.setting_item {
                id("end")
                checked(state.endRemindSwitch)
                titleText(this@Y007SportSettingsActivity.getString(R.string.FA0573))
                subtitleText(this@Y007SportSettingsActivity.getString(R.string.FA0574))
                icon(SportIcons.endIcon)
                onToggle(EndListener(this@Y007SportSettingsActivity))
            }
        }.also {
            add(it)
        }
        commonTitleItem {
            id("like_title")
            title(this@Y007SportSettingsActivity.getString(R.string.FA0575))
        }
        // The second group holds only the key-pause switch, with its icon and subtitle hidden.
        MiscHelpers.createLabelModel("g_key", R.layout.common_group_no_top).also { groupBuilder ->
            groupBuilder.simple_switch {
                hideIcon()
                checked(state.keyPauseSwitch)
                titleText(this@Y007SportSettingsActivity.getString(R.string.FA0576))
                hideSubtitle()
                // 1 selects the key pause switch
                onToggle(SportSwitchListener(this@Y007SportSettingsActivity, 1))
            }
        }.also {
            add(it)
        }
    }
}
