/*
 * Shows a settings screen with one switch for the device's hourly measurement. On creation it
 * reads the stored settings for the injected device and seeds the view model's switch state. Each
 * state change then rebuilds the list. When the user flips the switch, a coroutine runs a
 * Bluetooth task that saves the new value to the stored settings and sends a command to the
 * device, with a separate block for flipping the switch back. deviceInfo must be injected before
 * onCreate reads it.
 */
package com.health.yanhe.healthremind

import android.os.Bundle
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.lifecycle.lifecycleScope
import command.DeviceCommandSender
import com.airbnb.epoxy.group
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import databinding.RemindSubtitleSwitchConfigItemBinding
import app.epoxy.models.CommonTitleItemModel
import epoxymodels.subtitleSwitchConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.Logger3
import vh.OutgoingRequest
import timesettings.TimeSettingsListeners

@Route(path = "/y007/auto")
class Y007AutoSettingActivity: RVBaseActivity() {

     /**
      * Filled by ARouter's inject call in onCreate from the "deviceInfo" extra. onCreate and the
      * task dereference it with !!, so opening the screen without it throws.
      */
     @JvmField
     @Autowired(name ="deviceInfo")
     var deviceInfo: YheDeviceInfo?=null

    private val viewModel: Y007TimeSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before the next line, which reads deviceInfo.
        ARouter.getInstance().inject(this)
        val setting= DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
        viewModel.updateHourMeasureSwitch(setting.syncB)
        // Rebuilds the list after each view model state change, so the switch shows the value set
        // by updateHourMeasureSwitch.
        viewModel.onEach { invalidate() }
    }

    override fun getLayoutId()= R.string.FA0357

    override fun createController(): BaseEpoxyController = buildController(viewModel){state->

        add(CommonTitleItemModel().apply {
            id("auto")
            title(getString(R.string.FA0260))
        })
        group{
            id("g_auto")
            layout(R.layout.common_group_no_top)
            subtitleSwitchConfig {
                id("auto_content")
                title(getString(R.string.FA0330))
                setting(state)
                unboundListener(TimeSettingsListeners.UNBOUND)
                // Runs when the item's view is bound and attaches a fresh checked-change listener
                // to the switch.
                boundListener(object : (RemindSubtitleSwitchConfigItemBinding, Boolean) -> Unit {
                    override fun invoke(binding: RemindSubtitleSwitchConfigItemBinding, isChecked: Boolean) {
                        // The listener is held in a Ref so that the restore block in
                        // applyHourMeasureSwitch can reattach this same listener after detaching
                        // it.
                        val listener = Ref.ObjectRef<OnCheckedChangeListener>()
                        listener.element =
                            OnCheckedChangeListener { compoundButton, isChecked ->
                                lifecycleScope.launch {
                                    applyHourMeasureSwitch(binding, isChecked, listener)
                                }
                            }
                        listener.element.let {
                            binding.switchView.setOnCheckedChangeListener(it)
                        }
                    }
                })
            }
        }
    }

    private suspend fun applyHourMeasureSwitch(
        binding: RemindSubtitleSwitchConfigItemBinding,
        isChecked: Boolean,
        listener: Ref.ObjectRef<OnCheckedChangeListener>
    ) {
        // The first block undoes the switch change and the trailing block performs the device
        // update. BleTaskTipHelper decides which of them runs, and when.
        BleTaskTipHelper.excuteBleTask(this, {
            // Puts the switch back to its previous state without re-triggering the listener
            binding.switchView.setOnCheckedChangeListener(null)
            // For example, if the user turned the switch on (isChecked true), this sets it back to
            // off.
            binding.switchView.isChecked = isChecked.not()
            binding.switchView.setOnCheckedChangeListener(listener.element)
        }) {
            val setting= DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
            // The stored copy is updated and saved before the command goes out.
            setting.syncB = isChecked
            Logger3.tag(logT).log("hourMeasureSwitch " + setting.syncB)
            DeviceSettingsMgr.saveSettings(setting)
            // true maps to 1 and false to 0, which becomes the final byte of the payload.
            val switchValue = if (isChecked) 1 else 0
            // Hourly measurement switch command, last byte is the on/off flag
            DeviceCommandSender
                .send(OutgoingRequest(
                    "设置整点测量开关",
                    byteArrayOf(-85, 0, 4, -1, 120, -128, switchValue.toByte()),
                    true,
                    0
                ))
        }
    }
}
