/*
 * Shows a read-only list of facts about one paired device. The caller passes a YheDeviceInfo under
 * the key "deviceInfo". onCreate injects it, then a coroutine looks up the stored record by
 * serial, builds five label/value rows and hands them to the view model. Each state change
 * triggers invalidate, and createController renders state.items as one grouped list.
 */
package com.health.yanhe.device

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.device.DeviceInfoItem
import com.airbnb.epoxy.group
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.device.viewmodel.DeviceInfoViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import models.DeviceInfoItemModel_
import utils.AppHelper

@Route(path = "/device/info")
class DeviceInfoActivity : RVBaseActivity() {

    /**
     * Filled from the launching intent by autowire in onCreate. It must be non-null before the
     * coroutine runs, because the coroutine reads only its sn and forces each use with !!.
     */
    @Autowired(name = "deviceInfo")
    @JvmField
    var deviceInfo: YheDeviceInfo? = null
    val viewModel: DeviceInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the coroutine below, which dereferences deviceInfo.
        AppHelper.getInstance().autowire(this)
        // Every new view-model state rebuilds the Epoxy models, so the rows appear once
        // updateInfos has stored them.
        viewModel.onEach {
            invalidate()
        }

        // update info
        lifecycleScope.launchWhenCreated {
            val database = AppDatabase.devicesDao()
            // Apart from the model name, the row values come from this database record rather than
            // the passed object. If no record matches, info!! throws on the next row.
            val info = database.findBySn(deviceInfo!!.sn)
            val infos: MutableList<DeviceInfoItem> = mutableListOf()
            // The first row shows a localized model name chosen from the serial. An unknown type
            // gives an empty value.
            var do1: DeviceInfoItem = DeviceInfoItem(0,R.string.FA0137,
                when (YheDeviceManager.getDeviceType(deviceInfo!!.sn))
                {
                    YheDeviceType.y001 -> getString(R.string.device_name_y001)
                    YheDeviceType.y006 -> getString(R.string.device_name_y006)
                    YheDeviceType.y007 -> getString(R.string.device_name_y007)
                    YheDeviceType.unkonw -> ""
                })
            infos.add(do1)
            do1 = DeviceInfoItem(1,R.string.system_version,info!!.romVersionText)
            infos.add(do1)
            do1 = DeviceInfoItem(2,R.string.FA0138,info.deviceTypeText)
            infos.add(do1)
            do1 = DeviceInfoItem(3,R.string.FA0139,info.sn)
            infos.add(do1)
            // A null MAC shows as empty. Otherwise it is upper-cased, so a1:b2 becomes A1:B2.
            do1 = DeviceInfoItem(4,R.string.FA0329,info.mac.orEmpty().uppercase())
            infos.add(do1)

            viewModel.updateInfos(infos)
        }
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            group {
                id("device_info")
                layout(R.layout.common_group_top20)
                // Adds one model per item in list order, keyed by the item's own id.
                state.items.forEach {
                    add(
                        DeviceInfoItemModel_()
                            .id(it.id)
                            .info(it)
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.string.FA0136
}
