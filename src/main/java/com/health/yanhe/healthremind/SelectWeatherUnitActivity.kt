/*
 * Shows a two-row Celsius/Fahrenheit picker and saves the choice to the connected device. onCreate
 * injects the router arguments, seeds the view model with two items whose checked flag follows the
 * passed type, and redraws on every state change. The controller builds one group row per item,
 * row clicks go through ModelClickAction, and the save button hands the current state to
 * TitleBarStateAction.
 */
package com.health.yanhe.healthremind

import android.os.Bundle
import com.airbnb.epoxy.group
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import logging.Logger3
import models.WeatherUnitItemModel
import settings.RepeatItem

@Route(path = "/y007/weather_unit")
class SelectWeatherUnitActivity : RVBaseActivity() {

    companion object

    /**
     * Unit passed by the caller: 0 checks the Celsius row and 1 the Fahrenheit row, while any
     * other value leaves both unchecked.
     */
    @Autowired(name = "type")
    @JvmField
    var unitType: Int = 0

    @Autowired(name = "deviceInfo")
    @JvmField
    var deviceInfo: YheDeviceInfo? = null

    val viewModel: WealtherUnitViewModel by viewModel()

    override fun onTopBarCreated(topBar: QMUITopBarLayout) {
        topBar.addRightTextButton(R.string.menu_save, R.id.topbar_right_text_id)
            .setOnClickListener { withState(viewModel, TitleBarStateAction(this)) }
    }


    override fun getLayoutId(): Int {
        return R.string.FA0328
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before unitType and deviceInfo are read; until then they hold their
        // defaults.
        ARouter.getInstance().inject(this)
        Logger3.tag(logT).log("get type  $unitType")
        val c =
            getString(R.string.temperature_c)

        val f =
            getString(R.string.temperature_f)


        val value = listOf(
            RepeatItem("0", c, unitType == 0),
            RepeatItem("1", f, unitType == 1)
        )

        // Rebuilds the Epoxy rows whenever the view model state changes.
        viewModel.onEach {
            invalidate()
        }
        viewModel.updateList(value)
    }


    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            group {
                id("g_repeat")
                layout(R.layout.common_group_top16)
                state.items.forEach {
                    add(WeatherUnitItemModel().apply {
                        value(it.key)
                        item(it)
                        list(state.items)
                        // Each row carries its own item and the full list, so a click can rebuild
                        // the list with just that row checked.
                        listener { model, _, _, _ ->
                            ModelClickAction(model, this@SelectWeatherUnitActivity).invoke()
                        }
                    })
                }
            }
        }
    }

}
