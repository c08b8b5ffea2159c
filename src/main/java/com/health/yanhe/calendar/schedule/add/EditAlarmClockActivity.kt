/*
 * Lets the user change the time, repeat days and title of one alarm, then save or delete it on the
 * connected watch. onCreate fills the screen from the alarm. The time picker and the repeat screen
 * (through onActivityResult) change the shown text and repeatDay, and onViewClicked turns that
 * text back into alarmData fields when saving. The ordinal of the device type picks the transport:
 * 0 uses the settings API promise, 1 runs a SetAlarmTask inside BleTaskTipHelper, and 2 edits the
 * stored per-device command list and sends it. repeatDay, alarmData and the loading dialog are
 * shared by all these steps, so the time text must stay in a colon-separated hour:minute form, and
 * a title that matches none of the six title strings is saved as type -1.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import vh.OutgoingRequest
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
import androidx.lifecycle.lifecycleScope
import androidx.constraintlayout.widget.ConstraintLayout
import app.ble.task.SetAlarmTask
import app.zalranix.BytesUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.alarm.ui.AlarmDeleteFailHandler
import app.alarm.ui.AlarmSetFailHandler
import app.alarm.ui.DeleteAlarmCallback
import app.alarm.ui.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.tu.loadingdialog.R as LoadingDialogR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.BaseActivity
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.pacewear.protocal.model.health.AlarmData
import com.pacewear.future.Promise
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import device.DeviceManager
import app.callbacks2.ClickDispatcher
import app.callbacks2.showBottomSheetView
import app.transfer3.ToastEvent
import app.helper.NumberUtils
import app.calendar.ActionClickHandler
import app.calendar.ActivityClickListener
import app.calendar.ClickDispatcher2
import app.calendar.ViewClickHandler
import com.android.tu.loadingdialog.LoadingDailog
import com.alibaba.android.arouter.launcher.ARouter
import events.EventBus
import core.TaskBase
import java.text.SimpleDateFormat

/**
 * Edits one alarm received as the "alarmData" extra. Saving resends it with state 1, and deleting
 * resends a copy with state 0. On success it returns result 0x1010 with "success" = 1 and
 * finishes; on failure it stays open.
 * A Y007's alarm is deleted instead by its position.
 */
@Route(path = "/watch_ALARM/edit")
class EditAlarmClockActivity : BaseActivity() {

    /**
     * Device singleton set in onCreate. Only the delete path for device type 0 calls through it;
     * saving for type 0 goes to DeviceManager.DeviceInstance.instance directly.
     */
    var presenter: DeviceManager.DeviceInstance? = null

    /**日期选择器*/
    lateinit var pickerDialog: CardDatePickerDialog

    /**重复选择集合*/
    val repeatDay: ArrayList<Int> = ArrayList()

    /**闹钟类型*/
    @JvmField
    val titles = ArrayList<String>()

    @JvmField
    @BindView(R.id.iv_schedule_back)
    var ivScheduleBack: ImageView? = null

    @JvmField
    @BindView(R.id.tv_schedule_alarm)
    var tvScheduleAlarm: TextView? = null

    @JvmField
    @BindView(R.id.tv_schedule_down)
    var tvScheduleDown: TextView? = null

    /**
     * Shows the alarm's title; saving reads this text, not a stored type, to choose alarmType.
     */
    @JvmField
    @BindView(R.id.tv_alarm_title)
    var tvAlarmTitle: TextView? = null

    /**
     * Holds the time as two numbers joined by a colon. Saving splits this text on ':' to get hour
     * and minute, so it is the only source of the saved time.
     */
    @JvmField
    @BindView(R.id.tv_alarm_time)
    var tvAlarmTime: TextView? = null

    @JvmField
    @BindView(R.id.rl_alarm_settime)
    var rlAlarmSettime: RelativeLayout? = null

    /**
     * Shows the joined short day labels, or the everyday, only-once or never text, depending on
     * which method last set it.
     */
    @JvmField
    @BindView(R.id.tv_setalarm_repeat_day)
    var tvSetalarmRepeatDay: TextView? = null

    @JvmField
    @BindView(R.id.rl_alarm_repeat)
    var rlAlarmRepeat: ConstraintLayout? = null


    /**底部弹窗*/
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * onCreate makes it visible unconditionally, since this screen is opened with an existing
     * alarm.
     */
    @JvmField
    @BindView(R.id.btn_delete)
    var btnDelete: QMUIRoundButton? = null

    /**
     * Filled by ARouter's injector from the "deviceInfo" extra. Its connected flag gates save and
     * delete, and the ordinal of its yheDeviceType picks the transport; both paths dereference it
     * with !!.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    /**当前被修改闹钟的实例*/
    var alarmData: AlarmData? = null

    /**
     * The dialog opened by the most recent showLoading call; dismissDialog acts only on this one.
     */
    var loadingDialog: LoadingDailog? = null

    /**
     * Builds a new loading view and dialog on each call, sets the tip text and stores the dialog
     * in loadingDialog before showing it. Back and outside touches cannot close it, so it stays
     * until dismissDialog or the result handlers close it.
     */
    fun showLoading(message: String) {
        val loadingView =
            LayoutInflater.from(this).inflate(LoadingDialogR.layout.dialog_loading, null)//得到加载view
        val loadingDialog =
            LoadingDailog(this, LoadingDialogR.style.MyDialogStyle)//创建自定义样式dialog
        val tip =
            loadingView.findViewById<TextView>(LoadingDialogR.id.tipTextView) //提示文字
        tip.text = message
        loadingDialog.setContentView(loadingView)//设置布局
        loadingDialog.setCancelable(false) //是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(false) //点击加载框以外的区域
        this.loadingDialog = loadingDialog
        loadingDialog.show()
    }

    /**
     * Does nothing when showLoading was never called or the dialog is already hidden, so the
     * failure paths can call it without checking first.
     */
    fun dismissDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Acts only on resultCode 2 from the repeat screen, whatever the request code. data and its
     * "repeat" list must both be present, or the !! calls throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2 -> {
                val builder = StringBuilder()
                val days =
                    data!!.getIntegerArrayListExtra("repeat")
                // repeatDay is replaced, not merged, so the returned list becomes the full
                // selection.
                repeatDay.clear()
                repeatDay.addAll(days!!)
                /*每次选择结果后,闹钟的重复天数都要重置一遍*/
                alarmData?.clearRepeatDays()
                if (repeatDay.isNotEmpty()) {
                    // Sorting puts the labels in Monday-first order whatever order the repeat
                    // screen returned, e.g. [5, 1] gives the Monday label, then the Friday label.
                    repeatDay.sort()
                    for (i in repeatDay.indices) {
                        // Numbers outside 1..7 add no label but still count toward repeatDay.size
                        // below.
                        when (repeatDay[i]) {
                            1 -> {
                                builder.append(resources.getString(R.string.title_mon_out))
                            }
                            2 -> {
                                builder.append(resources.getString(R.string.title_tue_out))
                            }
                            3 -> {
                                builder.append(resources.getString(R.string.title_wed_out))

                            }
                            4 -> {
                                builder.append(resources.getString(R.string.title_thu_out))
                            }
                            5 -> {
                                builder.append(resources.getString(R.string.title_fri_out))
                            }
                            6 -> {
                                builder.append(resources.getString(R.string.title_sat_out))
                            }
                            7 -> {
                                builder.append(resources.getString(R.string.title_sun_out))
                            }
                            else -> {
                            }
                        }
                    }
                    // This checks the count, not the values, so any seven entries show the
                    // everyday text.
                    if (repeatDay.size == 7) {
                        tvSetalarmRepeatDay!!.text =
                            resources.getString(R.string.repeat_everyday)
                    } else {
                        // Cuts the final character of the joined labels, whatever that character
                        // is.
                        tvSetalarmRepeatDay!!.text =
                            builder.toString().substring(0, builder.toString().length - 1)
                    }
                } else {
                    // An empty selection shows the never text here, while onCreate shows the
                    // only-once text for an alarm with no days.
                    tvSetalarmRepeatDay!!.text = resources.getString(R.string.never)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*自动注入属性*/
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_add_alarmclock)
        // Binding must follow setContentView because the annotated views are looked up in that
        // layout. Every later !! on them depends on this call.
        ButterKnife.bind(this)
        presenter = DeviceManager.DeviceInstance.instance

        /*初始化选取时间的对话框*/
        val types: ArrayList<Int> = ArrayList()
        types.add(3)
        types.add(4)
        val pickerBuilder = CardDatePickerDialog.builder(this)
        pickerBuilder.title = getString(R.string.select_time)
        pickerBuilder.setDisplayType(types)
        pickerBuilder.model = 2
        pickerBuilder.backNow = false
        pickerBuilder.defaultTime = 0L
        pickerBuilder.pickerLayout = 0
        pickerBuilder.maxTime = 0L
        pickerBuilder.minTime = 0L
        pickerBuilder.wrapSelectorWheel = false
        pickerBuilder.themeColor = 0
        pickerBuilder.dateLabel = true
        pickerBuilder.focusDateInfo = false
        // Formats the chosen millis as 24-hour HH:mm in the default time zone. Saving splits this
        // text on ':', so the format must keep the colon.
        pickerBuilder.onChoose = { time: Long ->
            tvAlarmTime!!.text = SimpleDateFormat("HH:mm").format(time)
        }
        pickerBuilder.chooseText = getString(R.string.sure)
        pickerBuilder.onCancel = {
        }
        pickerBuilder.cancelText = getString(R.string.cancel)
        pickerDialog = pickerBuilder.build()


        // The list index is the alarm type number. The title-to-id mapping in onViewClicked uses
        // the same strings in the same order, so the two must change together.
        titles.add(0, resources.getString(R.string.get_up))
        titles.add(1, resources.getString(R.string.working_day))
        titles.add(2, resources.getString(R.string.anniversary))
        titles.add(3, resources.getString(R.string.meeting))
        titles.add(4, resources.getString(R.string.take_medicine))
        titles.add(5, resources.getString(R.string.appointment))
        tvScheduleAlarm!!.text = resources.getString(R.string.edit_alarm)
        btnDelete!!.visibility = View.VISIBLE
        /*根据被修改闹钟的实例进行数据封装,反进行UI数据填入(和进入的语言相关)*/
        alarmData = intent.getParcelableExtra("alarmData")
        val builder = StringBuilder()
        /*根据数据填入时间以及星期*/
        val alarmType = alarmData?.alarmType
        // Zero-pads to two digits, e.g. hour 7 and minute 5 give 07 and 05, so the time text has
        // the same shape as the picker's output.
        val hour = String.format("%02d", alarmData?.hour)
        val minute = String.format("%02d", alarmData?.minute)

        val week1 = alarmData?.monday
        val week2 = alarmData?.tuesday
        val week3 = alarmData?.wednesday
        val week4 = alarmData?.thursday
        val week5 = alarmData?.friday
        val week6 = alarmData?.saturday
        val week7 = alarmData?.sunday

        // A day counts as set only when its field equals 1L. Any other value leaves it out of both
        // repeatDay and the label text.
        if (week1 != null && week1 == 1L) {
            builder.append(resources.getString(R.string.title_mon_out))
            repeatDay.add(1)
        }
        if (week2 != null && week2 == 1L) {
            builder.append(resources.getString(R.string.title_tue_out))
            repeatDay.add(2)
        }
        if (week3 != null && week3 == 1L) {
            builder.append(resources.getString(R.string.title_wed_out))
            repeatDay.add(3)
        }
        if (week4 != null && week4 == 1L) {
            builder.append(resources.getString(R.string.title_thu_out))
            repeatDay.add(4)
        }
        if (week5 != null && week5 == 1L) {
            builder.append(resources.getString(R.string.title_fri_out))
            repeatDay.add(5)
        }
        if (week6 != null && week6 == 1L) {
            repeatDay.add(6)
            builder.append(resources.getString(R.string.title_sat_out))
        }
        if (week7 != null && week7 == 1L) {
            builder.append(resources.getString(R.string.title_sun_out))
            repeatDay.add(7)
        }
        // builder is a CharSequence, so this is true only when no day field equalled 1L.
        if (TextUtils.isEmpty(builder)) {
            tvSetalarmRepeatDay!!.text = resources.getString(R.string.only_once)
        } else {
            // Seven matched days show the everyday text. Fewer show the joined labels minus their
            // final character.
            if (repeatDay.size != 7) {
                tvSetalarmRepeatDay!!.text =
                    builder.toString().substring(0, builder.toString().length - 1)
            } else {
                tvSetalarmRepeatDay!!.text = resources.getString(R.string.repeat_everyday)
            }
        }
        /*填入标题*/
        tvAlarmTitle!!.text = titles[if (alarmType!!.toInt() <= 5) {
            alarmType.toInt()
        } else {
            0
        }]
        /*设置当前的时间到控件*/
        tvAlarmTime!!.text = "$hour:$minute"
    }

    @OnClick(
        R.id.iv_schedule_back,
        R.id.rl_alarm_settime,
        R.id.rl_alarm_repeat,
        R.id.tv_alarm_title,
        R.id.btn_delete,
        R.id.tv_schedule_down
    )
    /**
     * Dispatches the six bound clicks. Save and delete both return early when
     * NumberUtils.isFastClick is true, and they do nothing but post the disconnect toast unless
     * deviceInfo is connected.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            // Validates title and time, writes them into alarmData, then sends the alarm by device
            // type.
            R.id.tv_schedule_down -> {
                if (NumberUtils.isFastClick()) {
                    return
                }
                // Only a connected device gets any command; otherwise the disconnect toast is
                // posted and alarmData is left untouched.
                if (deviceInfo!!.connected) {
                    val watchTitle = tvAlarmTitle!!.text.toString()
                    if (TextUtils.isEmpty(watchTitle)) {
                        // No loading dialog has been opened on this attempt yet, so this only
                        // closes one still showing from an earlier attempt.
                        dismissDialog()
                        EventBus.post(
                            ToastEvent(
                                R.string.alarm_tip_no_title,
                                Toast.LENGTH_LONG
                            )
                        )
                        return
                    } else {
                        // Maps the shown title back to its type number by comparing it with the
                        // strings onCreate put into titles, e.g. the meeting string gives 3. Text
                        // that matches none of them gives -1.
                        val id = when (watchTitle) {
                            resources.getString(R.string.get_up) -> {
                                0L
                            }
                            resources.getString(R.string.working_day) -> {
                                1L
                            }
                            resources.getString(R.string.anniversary) -> {
                                2L
                            }
                            resources.getString(R.string.meeting) -> {
                                3L
                            }
                            resources.getString(R.string.take_medicine) -> {
                                4L
                            }
                            resources.getString(R.string.appointment) -> {
                                5L
                            }
                            else -> -1L
                        }
                        // The picker and onCreate both write hour and minute joined by a colon, so
                        // text without one is treated as having no time.
                        if (!tvAlarmTime!!.text.toString().contains(":")) {
                            dismissDialog()
                            EventBus.post(
                                ToastEvent(
                                    R.string.alarm_tip_no_time,
                                    Toast.LENGTH_LONG
                                )
                            )
                            return
                        } else {
                            // Splits the time text into hour and minute parts, e.g. "07:30"
                            // becomes ["07", "30"].
                            val str =
                                tvAlarmTime!!.text.toString().split(":").toTypedArray()
                            // Only sets days to 1. Days outside repeatDay keep the value alarmData
                            // already holds, which onActivityResult resets when a new selection
                            // comes back.
                            for (repeat in repeatDay) {
                                when (repeat) {
                                    1 -> {
                                        alarmData!!.monday = 1L
                                    }
                                    2 -> {
                                        alarmData!!.tuesday = 1L
                                    }
                                    3 -> {
                                        alarmData!!.wednesday = 1L
                                    }
                                    4 -> {
                                        alarmData!!.thursday = 1L
                                    }
                                    5 -> {
                                        alarmData!!.friday = 1L
                                    }
                                    6 -> {
                                        alarmData!!.saturday = 1L
                                    }
                                    7 -> {
                                        alarmData!!.sunday = 1L
                                    }
                                }
                            }
                            // Integer.valueOf parses the zero-padded parts, e.g. "07" gives 7.
                            // Non-numeric text would throw NumberFormatException.
                            alarmData!!.hour = Integer.valueOf(str[0]).toLong()
                            alarmData!!.minute = Integer.valueOf(str[1]).toLong()
                            // A title that matched nothing stores -1 here.
                            alarmData!!.alarmType = id
                            // State 1 is what separates a save from a delete, which sends the same
                            // fields with state 0.
                            alarmData!!.state = 1L
                            // The list holds just this one alarm; branch 0 strips nulls before
                            // passing it to setAlarms.
                            val alarm: ArrayList<AlarmData?> = ArrayList()
                            alarm.add(alarmData)
                            /*按设备类型下发*/
                            when (deviceInfo!!.yheDeviceType.ordinal) {
                                0 -> {
                                    // This branch neither dismisses the loading dialog nor
                                    // finishes the screen itself. ResultCallback and
                                    // AlarmSetFailHandler receive this activity and index 0.
                                    showLoading(resources.getString(R.string.set_alarm_tip))
                                    (DeviceManager.DeviceInstance.instance.settingsApi.setAlarms(alarm.filterNotNull()) as Promise.PromiseHandle<Any?>).then(
                                        ResultCallback(this, 0)
                                    ).catchError(
                                        AlarmSetFailHandler(this, 0)
                                    )
                                }

                                1 -> {
                                    // Runs in a coroutine tied to this activity's lifecycle. The
                                    // loading dialog is shown inside the helper's block, so it
                                    // appears only when that block runs.
                                    lifecycleScope.launchWhenCreated {
                                            BleTaskTipHelper.excuteBleTaskWithoutCallback(this@EditAlarmClockActivity) {
                                                showLoading(resources.getString(R.string.set_alarm_tip))
                                                val watchInfo=deviceInfo!!.toWatchInfo()
                                                // alarmData.state was set to 1 just before, so the
                                                // task gets 1 as its state byte.
                                                val state =alarmData!!.state.toByte()
                                                // The id goes through BytesUtils.intToBytes. Mode,
                                                // hour and minute are cut to single bytes, keeping
                                                // only their low eight bits.
                                                val alarmId=alarmData!!.id.toInt().let { BytesUtils.intToBytes(it) }
                                                val mode =alarmData!!.mode.toByte()
                                                val hour =alarmData!!.hour.toByte()
                                                val minute =alarmData!!.minute.toByte()
                                                // Seven day bytes in Monday-to-Sunday order, each
                                                // holding the stored value, e.g. a weekday alarm
                                                // gives 1, 1, 1, 1, 1, 0, 0.
                                                var alarmDay0: ByteArray = byteArrayOf()
                                                alarmDay0 = alarmDay0.plus(alarmData!!.monday.toByte())
                                                alarmDay0 = alarmDay0.plus(alarmData!!.tuesday.toByte())
                                                alarmDay0 = alarmDay0.plus(alarmData!!.wednesday.toByte())
                                                alarmDay0 = alarmDay0.plus(alarmData!!.thursday.toByte())
                                                alarmDay0 = alarmDay0.plus(alarmData!!.friday.toByte())
                                                alarmDay0 = alarmDay0.plus(alarmData!!.saturday.toByte())
                                                alarmDay0 = alarmDay0.plus(alarmData!!.sunday.toByte())
                                                // The alarm type is passed as its own byte after the
                                                // day array; the -1 from an unmatched title becomes
                                                // byte -1.
                                                val alarmDay1 =alarmData!!.alarmType.toByte()
                                                SetAlarmTask(
                                                    state,
                                                    alarmId,
                                                    mode,
                                                    hour,
                                                    minute,
                                                    alarmDay0,
                                                    alarmDay1,
                                                    watchInfo
                                                ).setCallback(object : TaskBase.Callback(){
                                                    // A null result posts the fail toast. A Result that
                                                    // succeeded with byte 0 is the only case that
                                                    // reports success and finishes. A non-zero byte or a
                                                    // failed Result posts the fail toast and keeps the
                                                    // screen open. Any other non-null result is ignored.
                                                    override fun onResult(n: TaskBase, result: Any?) {
                                                        if (result == null) {
                                                            dismissDialog()
                                                            EventBus.post(
                                                                ToastEvent(
                                                                    R.string.fail,
                                                                    Toast.LENGTH_LONG
                                                                )
                                                            )
                                                        } else {
                                                            if (result is Result<*>) {
                                                                if (result.isSuccess) {
                                                                    dismissDialog()
                                                                    // Casts the successful value to Byte; a null or a
                                                                    // value of another type makes this cast throw.
                                                                    val success = result.getOrNull() as Byte
                                                                    if (success == 0.toByte()) {
                                                                        EventBus.post(
                                                                            ToastEvent(
                                                                                R.string.modify_successfully,
                                                                                Toast.LENGTH_LONG
                                                                            )
                                                                        )
                                                                        val intent = Intent()
                                                                        intent.putExtra("success", 1)
                                                                        setResult(0x1010, intent)
                                                                        finish()
                                                                    } else {
                                                                        // A non-zero byte leaves alarmData already changed
                                                                        // in memory, so a second tap sends the edited values
                                                                        // again.
                                                                        EventBus.post(
                                                                            ToastEvent(
                                                                                resources.getString(R.string.fail),
                                                                                14
                                                                            )
                                                                        )
                                                                        Log.i(
                                                                            "设置闹钟",
                                                                            "设置闹钟失败"
                                                                        )
                                                                    }
                                                                } else {
                                                                    dismissDialog()
                                                                    EventBus.post(
                                                                        ToastEvent(
                                                                            resources.getString(R.string.fail),
                                                                            14
                                                                        )
                                                                    )
                                                                    Log.i("设置闹钟", "设置闹钟失败")
                                                                }
                                                            }
                                                        }
                                                    }

                                                }).execute()
                                            }
                                        }
                                }
                                2 -> {
                                    // A Y007 alarm is known by its position (the row's id): its time and days
                                    // change in place and the watch gets its alarms again.
                                    val settings = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                                    // The alarm's id is used as the index into pendingCommands, so
                                    // an id at or past the list's size throws
                                    // IndexOutOfBoundsException.
                                    val a = alarmData!!
                                    settings.pendingCommands[a.id.toInt()].apply {
                                        // Stores the time as minutes after midnight, e.g. 07:30
                                        // gives 7 * 60 + 30 = 450.
                                        minutes = (a.hour * 60 + a.minute).toInt()
                                        // Packs the days into bits, Monday as bit 0 through Sunday
                                        // as bit 6, counting a day only when it equals 1. For
                                        // example, Monday and Wednesday give 1 or 4 = 5, and every
                                        // day gives 127.
                                        repeat = listOf(a.monday, a.tuesday, a.wednesday, a.thursday, a.friday, a.saturday, a.sunday)
                                            .foldIndexed(0) { i, bits, on -> if (on == 1L) bits or (1 shl i) else bits }
                                    }
                                    // The whole settings object is sent, and the screen reports
                                    // success and finishes once the call returns, with no reply
                                    // handling.
                                    DeviceCommandSender.send(settings)
                                    setResult(0x1010, Intent().putExtra("success", 1))
                                    finish()
                                }
                                else -> {}
                            }
                        }
                    }
                } else {
                    EventBus.post(
                        ToastEvent(
                            R.string.watch_disconnect,
                            Toast.LENGTH_LONG
                        )
                    )
                }
            }
            // Deletion sends the alarm again with state 0 and leaves alarmData itself unchanged.
            // (A Y007's alarm is dropped by its position instead.)
            R.id.btn_delete -> {
                // Same fast-tap guard as saving, so one tap cannot send two deletes.
                if (NumberUtils.isFastClick()) {
                    return
                }
                if (deviceInfo!!.connected) {
                    val alarm: ArrayList<AlarmData> = ArrayList()
                    // Builds a separate record so alarmData keeps its state. Any AlarmData field
                    // not copied below keeps its default value in the copy.
                    val del = AlarmData()
                    del.id = alarmData!!.id
                    del.mode = alarmData!!.mode
                    del.alarmType = alarmData!!.alarmType
                    del.hour = alarmData!!.hour
                    del.minute = alarmData!!.minute
                    del.monday = alarmData!!.monday
                    del.tuesday = alarmData!!.tuesday
                    del.wednesday = alarmData!!.wednesday
                    del.thursday = alarmData!!.thursday
                    del.friday = alarmData!!.friday
                    del.saturday = alarmData!!.saturday
                    del.sunday = alarmData!!.sunday
                    del.state = 0L
                    // Same ordinal dispatch as saving; ordinals other than 0, 1 and 2 do nothing.
                    when (deviceInfo!!.yheDeviceType.ordinal) {
                        0 -> {
                            showLoading(resources.getString(R.string.set_alarm_tip))
                            // The list is filled only in this branch; branch 1 reads del directly.
                            alarm.add(del)
                            (presenter!!.settingsApi.setAlarms(alarm) as Promise.PromiseHandle<Any?>).then(
                                DeleteAlarmCallback(this)
                            ).catchError(
                                AlarmDeleteFailHandler(this, 0)
                            )
                        }
                        // Same task and reply handling as the save path, except that the state
                        // byte is the literal 0 and the toasts use the delete texts.
                        1 -> {
                            lifecycleScope.launchWhenCreated {
                                    BleTaskTipHelper.excuteBleTaskWithoutCallback(this@EditAlarmClockActivity) {
                                        showLoading(resources.getString(R.string.set_alarm_tip))
                                        val watchInfo=deviceInfo!!.toWatchInfo()
                                        val alarmId=del.id.toInt().let { BytesUtils.intToBytes(it) }
                                        val mode =del.mode.toByte()
                                        val hour =del.hour.toByte()
                                        val minute =del.minute.toByte()
                                        var alarmDay0: ByteArray = byteArrayOf()
                                        alarmDay0 = alarmDay0.plus(del.monday.toByte())
                                        alarmDay0 = alarmDay0.plus(del.tuesday.toByte())
                                        alarmDay0 = alarmDay0.plus(del.wednesday.toByte())
                                        alarmDay0 = alarmDay0.plus(del.thursday.toByte())
                                        alarmDay0 = alarmDay0.plus(del.friday.toByte())
                                        alarmDay0 = alarmDay0.plus(del.saturday.toByte())
                                        alarmDay0 = alarmDay0.plus(del.sunday.toByte())
                                        // The type byte is copied unchanged from the edited alarm,
                                        // so a delete carries the same type it was saved with.
                                        val alarmDay1 =del.alarmType.toByte()
                                        SetAlarmTask(
                                            0.toByte(),
                                            alarmId,
                                            mode,
                                            hour,
                                            minute,
                                            alarmDay0,
                                            alarmDay1,
                                            watchInfo
                                        ).setCallback(object : TaskBase.Callback(){
                                            // The result is read the same way as on save: only a
                                            // successful Result holding byte 0 reports the
                                            // deletion and finishes. Null, a non-zero byte or a
                                            // failed Result posts the fail toast and stays open.
                                            override fun onResult(n: TaskBase, result: Any?) {
                                                if (result == null) {
                                                    dismissDialog()
                                                    EventBus.post(
                                                        ToastEvent(
                                                            resources.getString(R.string.fail),
                                                            14
                                                        )
                                                    )
                                                } else {
                                                    if (result is Result<*>) {
                                                        if (result.isSuccess) {
                                                            dismissDialog()
                                                            val success = result.getOrNull() as Byte
                                                            // Any byte other than 0 keeps the screen open, with
                                                            // the loading dialog already dismissed.
                                                            if (success == 0.toByte()) {
                                                                EventBus.post(
                                                                    ToastEvent(
                                                                        resources.getString(R.string.delete_successfully),
                                                                        14
                                                                    )
                                                                )
                                                                val intent = Intent()
                                                                intent.putExtra("success", 1)
                                                                setResult(0x1010, intent)
                                                                finish()
                                                            } else {
                                                                EventBus.post(
                                                                    ToastEvent(
                                                                        resources.getString(R.string.fail),
                                                                        14
                                                                    )
                                                                )
                                                                Log.i(
                                                                    "删除闹钟",
                                                                    "删除闹钟失败"
                                                                )
                                                            }
                                                        } else {
                                                            dismissDialog()
                                                            EventBus.post(
                                                                ToastEvent(
                                                                    resources.getString(R.string.fail),
                                                                    14
                                                                )
                                                            )
                                                            Log.i("删除闹钟", "删除闹钟失败")
                                                        }
                                                    }
                                                }
                                            }

                                        }).execute()
                                    }
                                }
                        }
                        2 -> {
                            // A Y007 alarm goes by its position (the row's id), as the list deletes it:
                            // the watch drops it and the rest move up.
                            DeviceCommandSender.send(OutgoingRequest("删除闹钟", byteArrayOf(-85, 0, 9, -1, 0x73, -128, del.id.toByte(), 2, 0, 0, 0, 0), true))
                            // removeAt shifts every later entry down one index, e.g. removing
                            // index 1 from four entries moves entries 2 and 3 to indices 1 and 2.
                            DeviceSettingsMgr.getSettings(deviceInfo!!.mac).pendingCommands.removeAt(del.id.toInt())
                            // Success is posted as soon as the request is handed to the sender,
                            // with no reply checked.
                            EventBus.post(ToastEvent(resources.getString(R.string.delete_successfully), 14))
                            setResult(0x1010, Intent().putExtra("success", 1))
                            finish()
                        }
                        else -> {}
                    }

                } else {
                    EventBus.post(
                        ToastEvent(
                            R.string.watch_disconnect,
                            Toast.LENGTH_LONG
                        )
                    )
                }
            }
            // Leaves without setting a result, so nothing is saved or deleted.
            R.id.iv_schedule_back -> {
                finish()
            }
            R.id.rl_alarm_repeat -> {
                // Passes the current days only when there are some, so the repeat screen gets no
                // "repeat" extra for an alarm without days.
                val intent = Intent(this, RepeatActivity::class.java)
                if (repeatDay.isNotEmpty()) {
                    intent.putIntegerArrayListExtra("repeat", repeatDay)
                }
                // onActivityResult does not check the request code 0x1008; it only looks for
                // resultCode 2.
                startActivityForResult(intent, 0x1008)
                // repeatDay is emptied as soon as the repeat screen is launched, and is filled
                // again only when that screen returns resultCode 2.
                repeatDay.clear()
            }
            R.id.rl_alarm_settime -> {
                /*显示选取时间的对话框*/
                pickerDialog.show()
            }
            R.id.tv_alarm_title -> {
                /*显示底部弹窗选择对应的闹钟*/
                bottomSheetDialog?.let {
                    // A sheet already on screen is not opened a second time.
                    if (it.isShowing) return
                }
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.popupwindow_select_alarm_title, null)
                // showBottomSheetView returns the dialog, which is kept for the showing check
                // above. The block looks up the six title rows in the inflated layout and gives
                // each its own listener object, built with this activity and a number.
                bottomSheetDialog = showBottomSheetView(view) {
                    val llGetup = it.findViewById<LinearLayout>(R.id.ll_get_up)
                    val llWorkingday = it.findViewById<LinearLayout>(R.id.ll_working_day)
                    val llAnniversary = it.findViewById<LinearLayout>(R.id.ll_anniversary)
                    val llMeeting = it.findViewById<LinearLayout>(R.id.ll_meeting)
                    val llMedicine = it.findViewById<LinearLayout>(R.id.ll_medicine)
                    val llAppointment = it.findViewById<LinearLayout>(R.id.ll_appointment)
                    llGetup.setOnClickListener(ClickDispatcher2(this, 7))
                    llWorkingday.setOnClickListener(ClickDispatcher(this, 4))
                    llAnniversary.setOnClickListener(
                        ActionClickHandler(
                            this,
                            10
                        )
                    )
                    llMeeting.setOnClickListener(app.calendar.ClickDispatcher(this, 7))
                    llMedicine.setOnClickListener(ViewClickHandler(this, 8))
                    llAppointment.setOnClickListener(
                        ActivityClickListener(
                            this,
                            7
                        )
                    )
                }
            }
        }
    }


    companion object {
        /** The index the result handlers read with this screen. */
        const val defaultIndex = 0
    }
}
