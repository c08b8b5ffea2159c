/*
 * Holds a device page's state and changes it only through small reducers, each copying the
 * immutable MineDeviceState with one field replaced, or with the url or sn replaced inside
 * topInfo. The companion also serves as the Mavericks factory and builds the menu list from a
 * device config and device info. updateWatchConfig puts that list into state. The list always
 * holds the ROM update, guide, background protection and device info entries, and adds a font
 * entry only for some devices.
 */
package com.health.yanhe.mine.ota.viewmodel

import android.app.Activity
import app.calendar.IndexedClickListener
import app.zennevik.DialogListeners
import app.mine.callbacks.CancelDeleteListener
import app.mine.state.MineDeviceState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.ItemType
import com.health.yanhe.mine.control.MineItem
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.y006ble.bean.DeviceConfig
import ota.MenuClickListener

class Y006MineDeviceViewModel(initialState: MineDeviceState) :
    MavericksViewModel<MineDeviceState>(initialState) {
    fun updateTopUrl(url: String) = setState {
        copy(topInfo = topInfo.copy(url = url))
    }

    /**
     * The nested copy keeps the url, and a null sn is stored as an empty string.
     */
    fun updateSn(sn: String?) = setState {
        copy(topInfo = topInfo.copy(sn = sn.orEmpty()))
    }

    fun updateDeviceInfo(yheDeviceInfo: YheDeviceInfo?) = setState {
        copy(deviceInfo = yheDeviceInfo)
    }

    fun updateWatchFace(list: List<WatchDialBean>) = setState {
        copy(watchFaceList = list)
    }

    fun updateBattery(battery: Int) = setState {
        copy(battery = battery)
    }

    fun updateBleScanState(scanIng: Boolean) = setState {
        copy(scanning = scanIng)
    }

    fun updateConnectStateExt(connected: YheConnectionState) = setState {
        copy(connectionState = connected)
    }

    /**
     * Has the same effect as updateTopUrl, except that a null url is stored as an empty string.
     */
    fun updateCurrentWatchFace(url: String?) = setState {
        copy(topInfo = topInfo.copy(url = url.orEmpty()))
    }

    companion object : MavericksViewModelFactory<Y006MineDeviceViewModel,MineDeviceState>{

        fun buildItems(
            activity: Activity,
            watchConfig: DeviceConfig?, mDeviceInfo: YheDeviceInfo?
        ): List<MineItem> {
            // Entries are added in display order. A null watchConfig makes the font test false
            // before mDeviceInfo is read. For example, omnifont 0 with romVersion 0x10000010 gives
            // five items with the font entry second, while romVersion 0x1000000F gives four.
            val menuItems = mutableListOf<MineItem>()

            // OTA 更新
            menuItems.add(MineItem(ItemType.ROM_UPDATE, R.drawable.icon_system_update,activity. getString(R.string.ota_update), CancelDeleteListener))

            // 全局字体（仅在 omnifont==0 且 ROM 版本 >= 0x10000010 时）
            if (watchConfig?.omnifont == 0
                && mDeviceInfo!!.romVersion >= 0x10000010
            ) {
                menuItems.add(MineItem(ItemType.FONT, R.drawable.icon_text, activity. getString(R.string.FA0153), DialogListeners.CANCEL))
            }

            menuItems.add(MineItem(ItemType.GUIDE, R.drawable.icon_userguide, activity.getString(R.string.mine_device_guide_title), MenuClickListener.HELP_FEEDBACK))
            menuItems.add(MineItem(ItemType.BACKGROUND_PROTECT, R.drawable.icon_bgrunprotection,activity. getString(R.string.mine_device_bgprotect_title), MenuClickListener.SERVICE_WEB))

            menuItems.add(MineItem(ItemType.DEVICE_INFO, R.drawable.icon_dialset,activity. getString(R.string.FA0136), IndexedClickListener.emptyClickFirst))
            return menuItems
        }

        /**
         * The flag lives on the companion, so all instances share one value, and Java callers see
         * it as a static field.
         */
        @JvmField
        var enabled = false
    }

    fun updateItems(items: List<MineItem>?) = setState {
        copy(items = items.orEmpty())
    }

    /**
     * The strings are read from the activity before setState runs, and the whole items list is
     * replaced rather than merged.
     */
    fun updateWatchConfig(activity: Activity, config: DeviceConfig?, deviceInfo: YheDeviceInfo?) {
        val items = buildItems(activity,config, deviceInfo)
        setState { copy(items = items) }
    }
}
