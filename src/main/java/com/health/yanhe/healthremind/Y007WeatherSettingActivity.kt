package com.health.yanhe.healthremind

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import models.space
import models.weatherTipItemBindingModel
import me.jessyan.autosize.utils.AutoSizeUtils
import app.utils.AppHelper
import app.helper.AppNotifySetter

/**
 * Opened by this route path; the "deviceInfo" extra is injected into deviceInfo by autowireObject
 * in onCreate.
 */
@Route(path = "/y007/weather")
class Y007WeatherSettingActivity: RVBaseActivity() {
    /**
     * Must arrive as the "deviceInfo" extra, because weatherListener dereferences it with !! when
     * the unit row is tapped.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    private val viewModel: Y007TimeSettingsViewModel by viewModel()

    override fun epoxyController(): BaseEpoxyController = buildController(
        this,
        viewModel
    ) { state ->
        space {
            id("space_0")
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
                text(Unit.run {
                    // temperatureUnit 0 shows Celsius; any other value shows Fahrenheit.
                    val idRes: Int = if (state.temperatureUnit == 0 ) R.string.temperature_c else R.string.temperature_f
                    App.context.getString(idRes)
                })
                weatherItem(state)
                checkBoxClickL(::weatherListener)
            }
        }
    }

    private fun switchHandler(
        cb:RemindSubtitleSwitchConfigModel,
        v:View,
        isChecked:Boolean
    ){
        // The switch is stored under this key as 1 for on and 0 for off, and the write is followed
        // by Sched.sync(true).
        val weatherKey = CMDConstantS.KeyChineWeather
        viewModel.trySetCheck({
            AppNotifySetter.getInt(weatherKey)
        },{
            AppNotifySetter.putInt(weatherKey,if (isChecked) 1 else 0)
            Sched.sync(true)
        },isChecked)
    }

    private fun weatherListener(
        cb:RemindSubtitleConfigItemBindingModel,
        v:View
    ) {
        // Request code 1000 must match the check in onActivityResult, and "type" passes the
        // current unit to the picker.
        AppHelper.getInstance().buildPostcard("/y007/weather_unit")
            .withParcelable("deviceInfo",deviceInfo!!)
            .withInt("type",cb.weatherItem.temperatureUnit)
            .navigation(this@Y007WeatherSettingActivity,1000)
    }

    override fun titleRes(): Int = R.string.FA0252

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000){
            // A result without a "type" extra falls back to 0, which the unit text shows as
            // Celsius.
            val select = data?.getIntExtra("type", 0)?: 0
            // With no result Intent, the stored unit is reloaded so the fallback 0 above is never
            // written over the saved choice.
            if (data == null) {
                Y007DeviceSettingConfigHelper.run {
                    val integer = AppNotifySetter.getInt("temperature_Unit")
                    viewModel.setWeatherUnit(integer)
                }
            }else{
                val TAG = logTag
                Logger3.tag(TAG).log("weather select type $select")
                // The choice is persisted before it reaches the view model, so onCreate reads the
                // same value on the next launch.
                AppNotifySetter.putInt("temperature_Unit",select)
                viewModel.setWeatherUnit(select)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads deviceInfo, since that is where the field gets filled.
        AppHelper.getInstance().autowireObject(this)
        Y007DeviceSettingConfigHelper.run {
            val integer = AppNotifySetter.getInt("temperature_Unit")
            viewModel.setWeatherUnit(integer)
        }
        // Each state change rebuilds the Epoxy models so the unit text and switch follow the view
        // model.
        viewModel.onEach {
            invalidate()
        }
    }

}
