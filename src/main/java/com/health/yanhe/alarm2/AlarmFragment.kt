/*
 * Shows the alarms stored for one device as a list with loading, empty and content states, and
 * lets the user add, edit or delete them. The device info comes in as a parcelable argument in
 * onCreate. loadAlarm reads the device settings by mac, drops duplicate alarms and pushes a
 * Success list into the activity-scoped AlarmViewModel. Both the state layout and the Epoxy
 * controller render from that view model, so every refresh, including those triggered by EventBus
 * events or row actions, goes through loadAlarm. EventBus registration is tied to the view: it
 * starts in onCreateView and ends in onDestroyView.
 */
package com.health.yanhe.alarm2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.SportHelpers
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.AlarmStateLayoutBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import event.SettingChangeEvent
import events.AlarmEvent
import logging.Logger2
import app.epoxy.models.AlarmEpoxyModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewext.clickDebounce

class AlarmFragment : AlarmStateLayoutBaseFragment() {

    val alarmViewModel: AlarmViewModel by activityViewModel()

    lateinit var deviceInfo: YheDeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present, since a missing "deviceInfo" throws here, and every other
        // member reads deviceInfo only after this point.
        deviceInfo = arguments?.getParcelable<YheDeviceInfo>("deviceInfo")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registering per view means the event handlers, which touch binding through the view
        // model, only run while the view exists.
        EventBus.getDefault().register(this)
        // This is bound to the view's lifecycle, not the fragment's. When the helper returns null
        // for this sn, nothing is observed.
        YheDeviceStateHelper.getStateLiveData(deviceInfo.sn)?.observe(viewLifecycleOwner, DeviceStateObserver(this))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The check skips unregister for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fbButton.clickDebounce {
            withState(alarmViewModel) {
                // complete stays false while the load is pending, so taps during loading do
                // nothing.
                if (it.alarmList.complete) {
                    if (deviceInfo.connected) {
                        // the device holds at most five alarms
                        if (!it.alarmList().isNullOrEmpty() && it.alarmList()!!.size >= 5) {
                            SportHelpers.postEvent(R.string.alarm_clock_limit_tip, 1)
                            return@withState
                        }
                        ARouter.getInstance().build("/alarm/add2").withParcelable("deviceInfo", deviceInfo).navigation()
                    } else {
                        SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
                    }
                }
            }
        }
        // RedeliverOnStart sends the current state again each time the fragment starts, so the
        // state layout is reapplied after the fragment comes back to the foreground.
        alarmViewModel.onEach(RedeliverOnStart) {
            Logger2.withTag(logTag()).log("alarmState onEach $it")
            when (val alarmList = it.alarmList) {
                is Success -> if (alarmList.value.isEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                else -> binding.stateLayout.showLoading()
            }
        }

        // loadData is empty, so this call makes the first load, and later loads come from the
        // events below and the row actions.
        loadAlarm()
    }


    fun loadAlarm() {
        val alarms = DeviceSettingsMgr.getDeviceSettings(deviceInfo.mac)

        Logger2.withTag(logTag()).log("settings ${alarms.alarmSettingsList.joinToString(separator = "\n", transform = { "isAvailable=${it.isAvailable} switch=${it.switch} time=${it.time} repeat = ${it.repeat} laterSwitch = ${it.laterSwitch} tipStr=${it.tipStr}" })}")

        val result = alarms.alarmSettingsList.ifEmpty { listOf() }
        // alarms with the same time and repeat are shown once
        val filterResult = result.distinctBy { "${it.time}${it.repeat}" }
        // Each bean carries the raw setting object as its last field along with the copied fields,
        // so the row actions can reach the original settings.
        alarmViewModel.updateAlarmState(Success(filterResult.mapIndexed { index, it ->
            AlarmViewHomeBean(
                    0,
                    it.switch,
                    it.repeat,
                    it.time,
                    it.laterSwitch,
                    it.isAvailable,
                    it.tipStr,
                    it
            )
        }))
    }

    /**
     * Rows are added only for a Success list; in other states the controller builds nothing and
     * the state layout covers the screen.
     */
    override fun createController(): BaseEpoxyController = buildController(alarmViewModel) { state ->
        val alarmList = state.alarmList
        if (alarmList is Success) {
            alarmList.value.forEach {
                add(AlarmEpoxyModel().apply {
                    id(it.id)
                    alarm(it)
                    // Each row also receives the connection state held in the same view model
                    // state.
                    connectState(state.connectState)
                    setupDefaults()
                    clickListener(AlarmItemListener(this@AlarmFragment, 1))
                })
            }
        }
    }

    override fun getTitle(): String = getString(R.string.alarm)

    /**
     * Delivered on the main thread, so loadAlarm can update the view model and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAlarmEvent(event: AlarmEvent) {
        loadAlarm()
    }

    /**
     * Loading is driven from onViewCreated and the event handlers rather than this hook.
     */
    override fun loadData() {}

    companion object

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun y007SettingChangeEvent(event: SettingChangeEvent) {
        loadAlarm()
    }
}
