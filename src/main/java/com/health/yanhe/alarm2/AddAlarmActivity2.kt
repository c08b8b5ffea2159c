/*
 * Screen for adding an alarm. Its state lives in AlarmAddViewModel and is drawn as an Epoxy list
 * with a time row, a repeat row and a switch row, all bound to state.alarm. Each state change
 * rebuilds the list. The time picker writes back through TimePickedAction, and the repeat screen
 * through onActivityResult with request code 1000. The top bar's save icon triggers
 * AddAlarmTitleClickListener, and pickedTime is shared with ShowTimePickerAction.
 */
package com.health.yanhe.alarm2

import android.content.Intent
import android.os.Bundle
import alarm.AlarmSwitchBinder
import app.epoxy.models.AddAlarmItemModel
import app.epoxy.models.LayoutAddAlarmItemSwitchModel
import app.utils.AppHelper
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildRVBaseController
import com.health.yanhe.room.database.YheDeviceInfo
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import listener.SwitchBindListener
import logging.Logger3
import java.text.SimpleDateFormat

@Route(path = "/alarm/add2")
class AddAlarmActivity2 : RVBaseActivity() {

    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    /**
     * Set to the current time by ShowTimePickerAction whenever the picker opens, and used as the
     * picker's starting value.
     */
    var pickedTime = 0L

    val vm: AlarmAddViewModel by viewModel()

    companion object {
        // Formats milliseconds as 24-hour HH:mm in the default time zone, so a time of 7:05 pm
        // gives "19:05".
        fun formatTime(activity: AddAlarmActivity2, time: Long): String {
            val sdf = SimpleDateFormat("HH:mm")
            return sdf.format(time)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code used when opening the repeat screen
        if (requestCode == 1000 && data != null) {
            // When the result has no repeat extra, 128 is passed on instead.
            val repeat = data.getIntExtra("repeat", 128)
            Logger3.get(logTag()).log("remind repeat $repeat")

            vm.setRepeat(repeat)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so deviceInfo is filled from the route before the base setup runs.
        AppHelper.getInstance().injectObject(this)
        super.onCreate(savedInstanceState)

        // Every state change re-renders the list from the new state.
        vm.onEach { invalidate() }
        // Seeds the alarm with the current time so the time row shows a value before any pick.
        vm.setTime(System.currentTimeMillis())
    }

    override fun getLayoutId(): Int = R.string.add_alarm

    override fun customTitleBar(topBar: QMUITopBarLayout) {
        topBar.g(R.drawable.icon_save, R.id.topbar_right_alarm_add_id).setOnClickListener(
            AddAlarmTitleClickListener(this)
        )
    }

    override fun epoxyController(): BaseEpoxyController = buildRVBaseController(this, vm, { state ->
        epoxyGroup("group", R.layout.common_group_top16) {
            add(AddAlarmItemModel().apply {
                id("time")
                alarm(state.alarm)
                boundListener(AddAlarmBindCallback(this@AddAlarmActivity2))
            })
            add(AddAlarmItemModel().apply {
                id("repeat")
                alarm(state.alarm)
                boundListener(AlarmBindCallback(this@AddAlarmActivity2, 0))
            })
            add(LayoutAddAlarmItemSwitchModel().apply {
                delay()
                alarm(state.alarm)
                bindListener(SwitchBindListener.INSTANCE)
                visibilityListener(AlarmSwitchBinder(this@AddAlarmActivity2))
            })
        }
    })

}
