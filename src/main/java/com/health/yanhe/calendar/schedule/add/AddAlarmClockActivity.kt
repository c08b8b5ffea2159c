/*
 * Lets the user set up one new alarm and sends it to a connected watch. The user picks a title
 * from a bottom sheet of six fixed labels and a time from an hour and minute picker. Repeat days
 * come back from RepeatActivity through onActivityResult and are kept in repeatDays. On the done
 * tap, the title text is mapped back to a type number and the "HH:mm" time text is split, and both
 * go into an AlarmData. That alarm is sent by one of three protocols, chosen by the device type's
 * ordinal. On success the screen returns result 4112 with "success" set to 1 and finishes.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ble.task.SetAlarmTask
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.zalranix.BytesUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.tu.loadingdialog.R as LoadingR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.BaseActivity
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.pacewear.future.Promise
import com.pacewear.protocal.model.health.AlarmData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings
import command.DeviceCommandSender
import device.DeviceManager
import app.util.SportHelpers
import java.text.SimpleDateFormat
import java.util.Collections
import com.android.tu.loadingdialog.LoadingDailog
import logging.Logger3
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import com.alibaba.android.arouter.launcher.ARouter
import events.EventBus
import core.TaskBase
import app.callbacks2.ToastRunnable
import app.callbacks2.showBottomSheetView
import app.helper.NumberUtils

@Route(path = "/watch_ALARM/add")
class AddAlarmClockActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.btn_delete)
    var btnDelete: QMUIRoundButton? = null

    @JvmField
    @BindView(R.id.iv_schedule_back)
    var ivScheduleBack: ImageView? = null

    @JvmField
    @BindView(R.id.tv_schedule_alarm)
    var tvScheduleAlarm: TextView? = null

    @JvmField
    @BindView(R.id.tv_alarm_time)
    var tvAlarmTime: TextView? = null

    @JvmField
    @BindView(R.id.tv_setalarm_repeat_day)
    var tvSetalarmRepeatDay: TextView? = null

    @JvmField
    @BindView(R.id.tv_alarm_title)
    var tvAlarmTitle: TextView? = null

    @JvmField
    @BindView(R.id.tv_schedule_down)
    var tvScheduleDown: TextView? = null

    @JvmField
    @BindView(R.id.rl_alarm_settime)
    var rlAlarmSettime: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rl_alarm_repeat)
    var rlAlarmRepeat: ConstraintLayout? = null

    /**
     * Read with !! in the done handler, so the route must supply it before that button is tapped.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    private val TAG by lazy { "AddAlarmClockActivity" }
    /**
     * Holds only the most recent loading dialog; dismissDialog can close just this one.
     */
    private var loadingDialog: LoadingDailog? = null
    @JvmField var titlePopupDialog: BottomSheetDialog? = null
    /**
     * Weekday numbers from 1 (Monday) to 7 (Sunday), filled from RepeatActivity's result and read
     * when the alarm is built.
     */
    private val repeatDays = ArrayList<Int>()
    /**
     * The list index of each label is the alarm type number that the done handler assigns, and it
     * matches the bottom-sheet row that sets it.
     */
    @JvmField val alarmTitles = ArrayList<String>()
    /**
     * Assigned in onCreate, before any click can reach the settime row that shows it.
     */
    private lateinit var timePickerDialog: CardDatePickerDialog

    /**
     * Each call builds a new dialog and replaces the field, so an earlier one that is still
     * showing can no longer be dismissed through dismissDialog.
     */
    fun showLoadingDialog(tipText: String) {
        val loadingView = LayoutInflater.from(this).inflate(LoadingR.layout.dialog_loading, null)
        loadingDialog = LoadingDailog(this, LoadingR.style.MyDialogStyle)
        loadingView.findViewById<TextView>(LoadingR.id.tipTextView).text = tipText
        (loadingDialog as LoadingDailog).setContentView(loadingView)
        // Back and outside touches cannot close it; it stays until dismissDialog runs in a result
        // path.
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.show()
    }

    /**
     * Safe to call when no dialog was ever shown or it is already closed; both checks just skip
     * the dismiss.
     */
    fun dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }


    /**
     * Only resultCode 0x02 is acted on, whatever the request code. The returned day list replaces
     * repeatDays and is turned into the repeat label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 0x02) {
            val sb = StringBuilder()
            // With result code 0x02 the intent must carry a "repeat" integer list; both !! and the
            // cast throw otherwise.
            val list = data!!.getIntegerArrayListExtra("repeat") as ArrayList<Int>
            repeatDays.clear()
            repeatDays.addAll(list)
            if (!repeatDays.isEmpty()) {
                // Sorting makes the labels read Monday to Sunday and keeps repeatDays in order for
                // the later bit and flag mapping. For example, [5, 1, 3] becomes [1, 3, 5].
                Collections.sort(repeatDays)
                for (d in repeatDays) {
                    when (d) {
                        1 -> sb.append(this.resources.getString(R.string.title_mon_out))
                        2 -> sb.append(this.resources.getString(R.string.title_tue_out))
                        3 -> sb.append(this.resources.getString(R.string.title_wed_out))
                        4 -> sb.append(this.resources.getString(R.string.title_thu_out))
                        5 -> sb.append(this.resources.getString(R.string.title_fri_out))
                        6 -> sb.append(this.resources.getString(R.string.title_sat_out))
                        7 -> sb.append(this.resources.getString(R.string.title_sun_out))
                    }
                }
                // Seven entries means every weekday was chosen, so one "every day" label replaces
                // the joined names.
                if (repeatDays.size == 7) {
                    tvSetalarmRepeatDay!!.text = this.resources.getString(R.string.repeat_everyday)
                } else {
                    var text = sb.toString()
                    // Drops the last character of the joined day labels. For days [1, 3], the text
                    // is the Monday label plus the Wednesday label, minus its final character.
                    text = text.substring(0, sb.toString().length - 1)
                    tvSetalarmRepeatDay!!.text = text
                }
            } else {
                // An empty list shows the "only once" label, and no day flags or bits are set when
                // the alarm is built.
                tvSetalarmRepeatDay!!.text = this.resources.getString(R.string.only_once)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind so that the @BindView fields can find
        // their views.
        setContentView(R.layout.activity_add_alarmclock)
        // Fills the @Autowired deviceInfo from the intent extras.
        ARouter.getInstance().inject(this)
        ButterKnife.bind(this)
        DeviceManager.DeviceInstance.instance

        // hour and minute columns
        val timeTypeList = ArrayList<Int>().apply {
            add(3)
            add(4)
        }
        val dialog: CardDatePickerDialog = CardDatePickerDialog.builder(this).apply {
            setTitle(getString(R.string.select_time))
            setTimeTypeList(timeTypeList)
            showTitle(true)
            showBackNow(false)
            // The picked time is written as "HH:mm". The done handler later splits on ":", so
            // until a time is picked the label lacks ":" and the no-time toast appears instead.
            onSure(getString(R.string.sure)) { millisecond ->
                tvAlarmTime!!.text = SimpleDateFormat("HH:mm").format(millisecond)
            }.onCancel(getString(R.string.cancel)) {
            }
        }.build()
        timePickerDialog = dialog


        // The indices 0 to 5 here must stay in step with the alarmType values 0 to 5 in
        // onViewClicked and with the six bottom-sheet rows.
        alarmTitles.add(0, this.resources.getString(R.string.get_up))
        alarmTitles.add(1, this.resources.getString(R.string.working_day))
        alarmTitles.add(2, this.resources.getString(R.string.anniversary))
        alarmTitles.add(3, this.resources.getString(R.string.meeting))
        alarmTitles.add(4, this.resources.getString(R.string.take_medicine))
        alarmTitles.add(5, this.resources.getString(R.string.appointment))

        tvScheduleAlarm!!.text = this.resources.getString(R.string.add_alarm)
        // This screen only adds alarms, so the delete button is hidden.
        btnDelete!!.visibility = View.GONE
        // The default title is the first label, so an untouched form sends alarm type 0.
        tvAlarmTitle!!.text = alarmTitles[0]
    }


    /**
     * One handler serves all six clickable views, and the view id picks the branch.
     */
    @OnClick(
        R.id.cl_tag,
        R.id.tv_alarm_title,
        R.id.iv_schedule_back,
        R.id.rl_alarm_repeat,
        R.id.rl_alarm_settime,
        R.id.tv_schedule_down
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_schedule_back -> finish()
            R.id.cl_tag, R.id.tv_alarm_title -> {
                // Ignores taps while a title sheet is already open, so sheets cannot stack.
                if (titlePopupDialog != null && titlePopupDialog!!.isShowing) {
                    return
                }
                val contentView: View = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_alarm_title, null)
                // Each row writes alarmTitles at its index into the title view and dismisses the
                // sheet. The listeners run only on a later tap, when titlePopupDialog already
                // holds this sheet.
                titlePopupDialog = showBottomSheetView(contentView) { popView ->
                    val ll_get_up = popView.findViewById<LinearLayout>(R.id.ll_get_up)
                    val ll_working_day = popView.findViewById<LinearLayout>(R.id.ll_working_day)
                    val ll_anniversary = popView.findViewById<LinearLayout>(R.id.ll_anniversary)
                    val ll_meeting = popView.findViewById<LinearLayout>(R.id.ll_meeting)
                    val ll_medicine = popView.findViewById<LinearLayout>(R.id.ll_medicine)
                    val ll_appointment = popView.findViewById<LinearLayout>(R.id.ll_appointment)
                    ll_get_up.setOnClickListener {
                        tvAlarmTitle!!.text = alarmTitles[0]
                        titlePopupDialog!!.dismiss()
                    }
                    ll_working_day.setOnClickListener {
                        tvAlarmTitle!!.text = alarmTitles[1]
                        titlePopupDialog!!.dismiss()
                    }
                    ll_anniversary.setOnClickListener {
                        tvAlarmTitle!!.text = alarmTitles[2]
                        titlePopupDialog!!.dismiss()
                    }
                    ll_meeting.setOnClickListener {
                        tvAlarmTitle!!.text = alarmTitles[3]
                        titlePopupDialog!!.dismiss()
                    }
                    ll_medicine.setOnClickListener {
                        tvAlarmTitle!!.text = alarmTitles[4]
                        titlePopupDialog!!.dismiss()
                    }
                    ll_appointment.setOnClickListener {
                        tvAlarmTitle!!.text = alarmTitles[5]
                        titlePopupDialog!!.dismiss()
                    }
                }
            }
            R.id.rl_alarm_repeat -> {
                val intent = Intent(this, RepeatActivity::class.java)
                intent.setClass(this, RepeatActivity::class.java)
                // Current days are passed only when some exist, presumably so RepeatActivity can
                // start from them.
                if (!repeatDays.isEmpty()) {
                    intent.putIntegerArrayListExtra("repeat", repeatDays)
                }
                intent.putExtra("tag", "daytag")
                // repeatDays is emptied right after launch. Only a result with code 0x02 in
                // onActivityResult fills it again.
                startActivityForResult(intent, 0x1008)
                repeatDays.clear()
            }
            R.id.tv_schedule_down -> {
                if (NumberUtils.isFastClick()) return
                // A disconnected watch posts the watch_disconnect event and stops before anything
                // is built or sent.
                if (!deviceInfo!!.connected) {
                    SportHelpers.postEvent(R.string.watch_disconnect, 1)
                    return
                }
                // A title matching none of the six labels keeps -1 and is sent with that value.
                var alarmType: Long = -1
                val alarmTitle = tvAlarmTitle!!.text.toString()
                if (TextUtils.isEmpty(alarmTitle)) {
                    // Closes any loading dialog left over from an earlier attempt before showing
                    // the no-title toast.
                    dismissDialog()
                    EventBus.post(ToastRunnable(R.string.alarm_tip_no_title, 1))
                    return
                } else if (alarmTitle == this.resources.getString(R.string.get_up)) {
                    alarmType = 0
                } else if (alarmTitle == this.resources.getString(R.string.working_day)) {
                    alarmType = 1
                } else if (alarmTitle == this.resources.getString(R.string.anniversary)) {
                    alarmType = 2
                } else if (alarmTitle == this.resources.getString(R.string.meeting)) {
                    alarmType = 3
                } else if (alarmTitle == this.resources.getString(R.string.take_medicine)) {
                    alarmType = 4
                } else if (alarmTitle == this.resources.getString(R.string.appointment)) {
                    alarmType = 5
                }
                // The ":" check is the only test that a time was picked. split[0] is the hour and
                // split[1] the minute, each read with toInt. For example, "07:30" gives 7 and 30.
                if (tvAlarmTime!!.text.toString().contains(":")) {
                    val split = tvAlarmTime!!.text.toString().split(":").toTypedArray()
                    val data = AlarmData()
                    // Only the chosen weekdays get a flag call, so an empty repeatDays leaves all
                    // seven unset.
                    for (day in repeatDays) {
                        when (day) {
                            1 -> data.u(1) //monday
                            2 -> data.A(1) //tuesday
                            3 -> data.y(1) //wednesday
                            4 -> data.q(1) //thursday
                            5 -> data.o(1) //friday
                            6 -> data.x(1) //saturday
                            7 -> data.w(1) //sunday
                        }
                    }
                    // The current time in whole seconds since the epoch.
                    data.s(System.currentTimeMillis() / 1000)
                    data.v(1)
                    data.r(split[0].toInt()) //hour
                    data.t(split[1].toInt()) //minute
                    data.z(alarmType) //title
                    data.p(1)
                    val alarmData: MutableList<AlarmData> = ArrayList()
                    alarmData.add(data)
                    // the device type's position in its enum picks the protocol used
                    when (deviceInfo!!.yheDeviceType.ordinal) {
                        // Sends the one-element list through the promise-based settings API.
                        // Success and failure each close the loading dialog.
                        0 -> {
                            showLoadingDialog(resources.getString(R.string.set_alarm_tip))
                            val task = DeviceManager.DeviceInstance.instance
                                .settingsApi.setAlarms(alarmData) as Promise.PromiseHandle<*>
                            // On success a toast is posted through EventBus, result 4112 with
                            // "success" = 1 is set, and the screen finishes.
                            task.then {
                                dismissDialog()
                                val message = this.resources.getString(R.string.modify_successfully)
                                EventBus.post { Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show() }
                                val intent = Intent()
                                intent.putExtra("success", 1)
                                setResult(4112, intent)
                                finish()
                            }
                            // On failure only the fail toast is shown, and the screen stays open
                            // with its inputs, so the user can tap done again.
                            task.catchError {
                                dismissDialog()
                                val message = this.resources.getString(R.string.fail)
                                EventBus.post { Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show() }
                            }
                        }
                        1 -> {
                            // The block runs once the lifecycle is at least CREATED, and the BLE
                            // work is wrapped by BleTaskTipHelper.
                            lifecycleScope.launchWhenCreated {
                                BleTaskTipHelper.excuteBleTaskWithoutCallback(
                                    this@AddAlarmClockActivity
                                ) {
                                    showLoadingDialog(resources.getString(R.string.set_alarm_tip))
                                    // The fields just set on data are read back into the byte
                                    // arguments of SetAlarmTask. The int becomes a byte array
                                    // through BytesUtils.intToBytes.
                                    val lasttime = BytesUtils.intToBytes(data.e().toInt())
                                    val hour = data.h().toByte()
                                    val minute = data.d().toByte()
                                    val repeat = data.f().toByte()
                                    // ByteArray.plus returns a new array, so each reassignment is
                                    // needed. Seven one-byte values are appended in this fixed
                                    // order, and that order is what SetAlarmTask receives.
                                    var alarmTitle = ByteArray(0)
                                    alarmTitle = alarmTitle.plus(data.g().toByte())
                                    alarmTitle = alarmTitle.plus(data.m().toByte())
                                    alarmTitle = alarmTitle.plus(data.k().toByte())
                                    alarmTitle = alarmTitle.plus(data.c().toByte())
                                    alarmTitle = alarmTitle.plus(data.a().toByte())
                                    alarmTitle = alarmTitle.plus(data.j().toByte())
                                    alarmTitle = alarmTitle.plus(data.i().toByte())
                                    val setAlarmTask = SetAlarmTask(
                                        1.toByte(),
                                        lasttime, hour, minute, repeat,
                                        alarmTitle,
                                        data.l().toByte(), deviceInfo!!.toWatchInfo()
                                    )
                                    // A null result or a failed Result shows the fail toast. On a
                                    // successful Result the value is cast to Byte, and only 0
                                    // counts as success. Any other result type leaves the loading
                                    // dialog showing.
                                    setAlarmTask.setCallback(object : TaskBase.Callback() {
                                        override fun onResult(taskBase: TaskBase?, ret: Any?) {
                                            if (ret == null) {
                                                dismissDialog()
                                                val message = resources.getString(R.string.fail)
                                                EventBus.post {
                                                    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                                                }
                                            } else if (ret is Result<*>) {
                                                if (ret.isFailure) {
                                                    dismissDialog()
                                                    val message = resources.getString(R.string.fail)
                                                    EventBus.post {
                                                        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                                                    }
                                                    Log.i("设置闹钟", "设置闹钟失败")
                                                } else {
                                                    dismissDialog()
                                                    // The cast throws if the success value is not a
                                                    // Byte.
                                                    val rslt = ret.getOrNull() as Byte
                                                    if (rslt.toInt() == 0) {
                                                        val message = resources.getString(R.string.modify_successfully)
                                                        EventBus.post {
                                                            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                                                        }
                                                        val intent = Intent()
                                                        intent.putExtra("success", 1)
                                                        setResult(4112, intent)
                                                        finish()
                                                    } else {
                                                        val message = resources.getString(R.string.fail)
                                                        EventBus.post {
                                                            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                                                        }
                                                        Log.i("设置闹钟", "设置闹钟失败")
                                                    }
                                                }
                                            }
                                        }
                                    })
                                    // The callback is attached first, then start() runs the task.
                                    setAlarmTask.start()
                                }
                            }
                        }
                        2 -> {
                            lifecycleScope.launchWhenCreated {
                                BleTaskTipHelper.excuteBleTaskWithoutCallback(
                                    this@AddAlarmClockActivity
                                ) {
                                    showLoadingDialog(resources.getString(R.string.set_alarm_tip))
                                    // Looks up the settings holder for this watch by its MAC
                                    // address.
                                    val deviceSettings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                                    Logger3.tag(TAG)
                                    val alarmSettings = AlarmSettings(true)
                                    alarmSettings.g(false)
                                    // The time chosen, in minutes after midnight.
                                    alarmSettings.j(split[0].toInt() * 60 + split[1].toInt())
                                    alarmSettings.i(true)
                                    // The days chosen: Monday is bit 0 ... Sunday bit 6.
                                    alarmSettings.h(repeatDays.fold(0) { bits, day -> bits or (1 shl (day - 1)) })
                                    // The alarm is queued on the device's pending commands, then
                                    // the whole settings object is handed to DeviceCommandSender.
                                    deviceSettings.pendingCommands.add(alarmSettings)
                                    DeviceCommandSender.send(deviceSettings)
                                    // This path closes the dialog and finishes right after
                                    // sending. It sets the same success result without waiting for
                                    // any reply from the watch.
                                    dismissDialog()
                                    setResult(4112, Intent().putExtra("success", 1))
                                    finish()
                                }
                            }
                        }
                        else -> {}
                    }
                } else {
                    // Reached when the time label has no ":", meaning no time has been picked yet.
                    dismissDialog()
                    EventBus.post(ToastRunnable(R.string.alarm_tip_no_time, 1))
                }
            }
            R.id.rl_alarm_settime -> timePickerDialog.show()
            else -> {}
        }
    }

    companion object {
        /** The flag the result handlers read with this screen. */
        const val DEFAULT_FLAG = 0
    }
}
