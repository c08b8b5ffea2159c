/*
 * Holds the device settings screen's state. The starting menu list is built once in the companion
 * factory; after that, each public update method changes one field through setState with a copied
 * state. Menu titles are read from the current activity's string resources, and each entry carries
 * an action object. Watch-face URL and serial number are two fields of one nested watchFace value,
 * so each of them is changed with its own nested copy.
 */
package com.health.yanhe.mine.ota.viewmodel

import android.app.Activity
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.ItemType
import com.health.yanhe.module.response.WatchDialBean
import com.polidea.rxandroidble2.RxBleConnection
import h.o.a.w2.n2.MineItem
import h.o.a.w2.q2.v2.AlarmAction
import h.o.a.w2.q2.v2.BgProtectAction
import h.o.a.w2.q2.v2.DeviceInfoAction
import h.o.a.w2.q2.v2.GuideAction
import h.o.a.w2.q2.v2.MineDeviceState
import h.o.a.w2.q2.v2.NotificationAction
import h.o.a.w2.q2.v2.OtaUpdateAction
import h.o.a.w2.q2.v2.SyncTimeAction

class MineDeviceViewModel(
    initialState: MineDeviceState
) : MavericksViewModel<MineDeviceState>(initialState) {

    companion object : MavericksViewModelFactory<MineDeviceViewModel, MineDeviceState> {

        /**
         * The order of the seven adds is the order of the menu. Only the GUIDE entry is shown as a
         * switch row by ItemListController; the rest are normal rows. Alarm and notification
         * actions get the ViewModelContext, while the other actions are passed as objects with no
         * arguments.
         */
        override fun initialState(viewModelContext: ViewModelContext): MineDeviceState {
            val data = mutableListOf<MineItem>()
            data.add(MineItem(ItemType.ALARM, R.drawable.icon_alarmclock, viewModelContext.activity<Activity>()?.getString(R.string.alarm), action = AlarmAction(viewModelContext)))
            data.add(MineItem(ItemType.NOTIFICATION, R.drawable.icon_notification_manager, viewModelContext.activity<Activity>()?.getString(R.string.notification_manager), action = NotificationAction(viewModelContext)))
            data.add(MineItem(ItemType.SYNC_TIME, R.drawable.icon_sync_phone_time, viewModelContext.activity<Activity>()?.getString(R.string.synchronize_phone_time), action = SyncTimeAction))
            data.add(MineItem(ItemType.ROM_UPDATE, R.drawable.icon_system_update, viewModelContext.activity<Activity>().getString(R.string.ota_update), action = OtaUpdateAction))
            data.add(MineItem(ItemType.GUIDE,R.drawable.icon_userguide,viewModelContext.activity<Activity>()?.getString(R.string.mine_device_guide_title), action = GuideAction))
            data.add(MineItem(ItemType.BACKGROUND_PROTECT,R.drawable.icon_bgrunprotection,viewModelContext.activity<Activity>().getString(R.string.mine_device_bgprotect_title), action = BgProtectAction))
            data.add(MineItem(ItemType.DEVICE_INFO,R.drawable.icon_dialset,viewModelContext.activity<Activity>().getString(R.string.FA0136),action =  DeviceInfoAction))
            return MineDeviceState(list = data)
        }

        /**
         * Anyone can read this flag, but only code inside the companion can change it. It is kept
         * apart from the state's scanning field, which updateBleScanState sets.
         */
        var bleScanning = false
            private set

    }

    fun updateBleScanState(isScanning: Boolean) {
        setState { copy(scanning = isScanning) }
    }

    fun updateBattery(battery: Int) {
        setState { copy(battery = battery) }
    }

    fun updateConnectStateExt(connected: RxBleConnection.RxBleConnectionState) {
        setState { copy(connectState = connected) }
    }

    /**
     * Copying the nested watchFace keeps its sn field while the URL is replaced.
     */
    fun updateCurrentWatchFace(url: String) {
        setState { copy(watchFace = watchFace.copy(url = url)) }
    }

    /**
     * The value is stored with a prefix, so sn "123" is kept as "SN:123". Callers should pass the
     * bare number, or the prefix is added twice.
     */
    fun updateSn(sn: String) {
        setState { copy(watchFace = watchFace.copy(sn = "SN:${sn}")) }
    }

    /**
     * The dial list is replaced as a whole, not merged with the old list.
     */
    fun updateWatchFace(list: List<WatchDialBean>) {
        setState { copy(watchDials = list) }
    }


}
