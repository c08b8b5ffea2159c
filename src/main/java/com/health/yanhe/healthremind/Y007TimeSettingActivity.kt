/*
 * Shows a settings screen for one watch, with a raise-to-wake switch and a time format row, drawn
 * by an Epoxy controller from the Mavericks view model state. State is seeded from
 * DeviceSettingsMgr on creation and refreshed whenever a Y007SettingChangeEvent arrives, and every
 * state change calls invalidate so the list is rebuilt. Toggling the switch runs screenSwitchTask,
 * and tapping the time format row opens the picker, whose answer returns through onActivityResult.
 * ARouter must inject deviceInfo before any of these paths run, since each dereferences it with
 * !!.
 */
package com.health.yanhe.healthremind

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.App
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.buildController
import databinding.RemindSubtitleSwitchConfigItemBinding
import events.Y007SettingChangeEvent
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import kotlinx.coroutines.launch
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.CommonTitleItemModel
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindSubtitleSwitchConfigModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.internal.Ref

@Route(path = "/y007/settings")
class Y007TimeSettingActivity : RVBaseActivity() {

    /**
     * Filled by ARouter.inject in onCreate from the "deviceInfo" extra and null until then.
     */
    @kotlin.jvm.JvmField
    @com.alibaba.android.arouter.facade.annotation.Autowired(name="deviceInfo")
    var deviceInfo: com.health.yanhe.room.database.YheDeviceInfo? = null

    val viewModel: Y007TimeSettingsViewModel by viewModel()

    override fun getLayoutId() = R.string.FA0130

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // result of the time format picker
        if (requestCode == 1000) {
            // There are three cases: no data gives 0, data without the extra gives -1, and
            // otherwise the picker's value is used. The 0 for null data is never used, because the
            // null check below takes the fallback branch.
            val type = data?.getIntExtra("type",-1) ?: 0
            if (data == null || type == -1) {
                // no selection returned, fall back to the device's setting
                val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                // flagThree true maps to format 0 and false maps to 1. onCreate and the event
                // handler use the same mapping.
                val type = if(deviceSettings.flagThree)0 else 1
                Logger3.tag(logT).log("dtype time select type $type")
                viewModel.updateTimeFormat(type)
            }else {
                Logger3.tag(logT).log("time select type $type")
                viewModel.updateTimeFormat(type)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // This must run before the settings read below, which dereferences deviceInfo.
        ARouter.getInstance().inject(this)

        val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
        viewModel.updateTimeFormat(if(deviceSettings.flagThree)0 else 1)

        viewModel.updateScreenSwitch(deviceSettings.syncA)

        // Each state change rebuilds the models, so the switch and the subtitle follow updates
        // from onCreate, the picker and the event bus.
        viewModel.onEach {
            invalidate()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread. It re-reads the saved settings and pushes both values into state,
     * so changes saved elsewhere appear on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun y007SettingChangeEvent(event: Y007SettingChangeEvent) {
        val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
        viewModel.updateTimeFormat(if(deviceSettings.flagThree)0 else 1)
        viewModel.updateScreenSwitch(deviceSettings.syncA)
    }

    override fun createController() = buildController(viewModel = viewModel) { state ->

        add(
            CommonTitleItemModel().apply {
                id("light")
                title(getString(R.string.FA0323))
            }
        )

        add(GroupModel_().apply {
            id("g_light")
            layout(R.layout.common_group_no_top)
            // The unbound callback clears the check listener, so a recycled view does not call
            // back into an old binding.
            add(
                RemindSubtitleSwitchConfigModel()
                    .description("light_content")
                    .setting(state)
                    .setTitle(getString(R.string.FA0324))
                    .setUnboundListener { _, holder ->
                        (holder.dataBinding as RemindSubtitleSwitchConfigItemBinding).switchView.setOnCheckedChangeListener(null)
                    }
                    .setBoundListener { _, holder, _ ->
                        val binding = holder.dataBinding as RemindSubtitleSwitchConfigItemBinding
                        // kept in a Ref so a failed task can re-attach the same listener
                        val listener = Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>()
                        // Each check change launches the task in lifecycleScope, so the task is
                        // cancelled when the activity is destroyed.
                        listener.element = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                            lifecycleScope.launch {
                                screenSwitchTask(this@Y007TimeSettingActivity, binding, isChecked, listener)
                            }
                        }
                        binding.switchView.setOnCheckedChangeListener(listener.element)
                    }
            )
        })

        add(
            CommonSpaceBindingModel_()
                .setSpaceId("space_16")
                .setSpace(AutoSizeUtils.dp2px(this@Y007TimeSettingActivity,16f))
        )

        add(
            CommonTitleItemModel().apply {
                id("watch")
                title(getString(R.string.FA0325))
            }
        )


        add(GroupModel_().apply {
            id("g_time")
            layout(R.layout.common_group_no_top)
            // A timeFormat of 0 selects FA0354 as the subtitle, and any other value selects
            // FA0355. A click builds a NavigateTimeFormatAction for this row and invokes it right
            // away.
            add(
                RemindSubtitleConfigItemBindingModel()
                    .text("time_format")
                    .setTitle(getString(R.string.FA0326))
                    .setSubTitle(if (state.timeFormat == 0) App.context.getString(R.string.FA0354) else App.context.getString(R.string.FA0355) )
                    .setWeatherItem(state)
                    .setClickListener { model, parentView, clickedView, position ->
                        NavigateTimeFormatAction(model,this@Y007TimeSettingActivity).invoke()
                    }
            )
        })
    }

}
