/*
 * Shows the device weather settings as an Epoxy list built from Y007TimeSettingsViewModel state: a
 * weather switch, a tip item and a temperature unit row, separated by 16dp spaces. Switch toggles
 * go to WeatherSwitchListener; tapping the unit row opens the "/y007/weather_unit" page with
 * request code 1000, and its result is saved under "temperature_Unit" and passed to the view
 * model. onCreate injects the routed deviceInfo, loads the stored unit and switch state, then
 * re-renders on every state change.
 */
package com.health.yanhe.healthremind

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.airbnb.epoxy.group
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.base2.device.Y007DeviceSettingConfigHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import logging.Logger3
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindSubtitleSwitchConfigModel
import models.remindSubTitleConfigModel
import models.remindSubtitleSwitchModel
import app.epoxy.models.space
import app.util.MiscHelpers
import models.weatherTipItemBindingModel
import me.jessyan.autosize.utils.AutoSizeUtils
import utils.AppHelper
import app.helper.AppNotifySetter

@Route(path = "/y007/weather")
class Y007WeatherSettingActivity: RVBaseActivity() {
    /**
     * Filled by ARouter.inject in onCreate from the "deviceInfo" extra; stays null if the caller
     * did not pass it.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    val viewModel: Y007TimeSettingsViewModel by viewModel()

    override fun createController(): BaseEpoxyController = buildController(
        viewModel
    ) { state ->
        space {
            // Each model id must be unique within the controller, so the three spacers use space_0
            // to space_2.
            id("space_0")
            // 16dp is converted to pixels for the current screen by AutoSizeUtils.
            space(AutoSizeUtils.dp2px(this@Y007WeatherSettingActivity, 16f))
        }
        group {
            id("g_switch")
            layout(R.layout.common_group_no_top)
            remindSubtitleSwitchModel {
                id("weather_switch")
                title(this@Y007WeatherSettingActivity.getString(R.string.FA0252))
                setting(state)
                checkBoxClickL(MiscHelpers::checkNetWorkChange)
                switchListener(::switchHandler)
            }
        }
        space {
            id("space_1")
            space(AutoSizeUtils.dp2px(this@Y007WeatherSettingActivity, 16f))
        }
        weatherTipItemBindingModel {
            id("weather")
        }
        space {
            id("space_2")
            space(AutoSizeUtils.dp2px(this@Y007WeatherSettingActivity, 16f))
        }
        group {
            id("g_unit")
            layout(R.layout.common_group_no_top)
            remindSubTitleConfigModel {
                id("wealth_unit")
                title(this@Y007WeatherSettingActivity.getString(R.string.FA0328))
                value(Unit.run {
                    // weatherUnit 0 shows Celsius; any other value shows Fahrenheit.
                    val idRes: Int = if (state.weatherUnit == 0 ) R.string.temperature_c else R.string.temperature_f
                    App.context.getString(idRes)
                })
                weatherItem(state)
                // Of the four click arguments only the model and the clicked view are used.
                onClick { model, _, v, _ -> weatherListener(model, v) }
            }
        }
    }

    /**
     * A new WeatherSwitchListener is made per toggle; the view is cast to CompoundButton, so a
     * different view type throws.
     */
    private fun switchHandler(
        cb:RemindSubtitleSwitchConfigModel,
        v:View,
        isChecked:Boolean
    ){
        // The switch is stored as "weather_switch", which the watch's weather task reads.
        WeatherSwitchListener(this).onCheckedChanged(v as CompoundButton, isChecked)
    }

    private fun weatherListener(
        cb:RemindSubtitleConfigItemBindingModel,
        v:View
    ) {
        // deviceInfo!! throws if no deviceInfo was injected; the current unit goes along as "type"
        // and the result comes back to onActivityResult under code 1000.
        AppHelper.getInstance().buildPostcard("/y007/weather_unit")
            .withParcelable("deviceInfo",deviceInfo!!)
            .withInt("type",cb.weatherItem.weatherUnit)
            .navigation(this@Y007WeatherSettingActivity,1000)
    }

    override fun getLayoutId(): Int = R.string.FA0252

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000){
            // Example: picking unit 1 returns type 1, which is stored and shown as Fahrenheit;
            // with no data the stored value is reloaded instead and select is not used.
            val select = data?.getIntExtra("type", 0)?: 0
            if (data == null) {
                Y007DeviceSettingConfigHelper.run {
                    val integer = AppNotifySetter.getInt("temperature_Unit")
                    viewModel.updateWeatherUnit(integer)
                }
            }else{
                val TAG = logT
                Logger3.tag(TAG).log("weather select type $select")
                AppNotifySetter.putInt("temperature_Unit",select)
                viewModel.updateWeatherUnit(select)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads deviceInfo.
        ARouter.getInstance().inject(this)
        Y007DeviceSettingConfigHelper.run {
            val integer = AppNotifySetter.getInt("temperature_Unit")
            viewModel.updateWeatherUnit(integer)
        }
        // The switch shows the stored weather setting, on until it is turned off.
        viewModel.updateWeatherSwitch(AppNotifySetter.getBoolean("weather_switch", true))
        // Calls invalidate on every state update, such as the unit and switch values set just
        // above, so the list is built again.
        viewModel.onEach {
            invalidate()
        }
    }

}
