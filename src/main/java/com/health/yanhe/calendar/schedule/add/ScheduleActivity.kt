/*
 * Drives a form for entering a schedule reminder. onCreate inflates the layout and ButterKnife
 * fills the nullable view fields. Callers then build a date-time picker with initTimePicker or
 * initAlldayTimePicker before showing it. Each picker's onChoose callback writes startTime or
 * endTime in epoch milliseconds and updates the matching label and icon, with text from formatTime
 * or formatAllDayTime. Both builders reset the shared minTime and maxTime fields and copy them
 * into the dialog. Whether a picker edits the start or the end is fixed when it is built, so it
 * must be rebuilt to switch between the two.
 */
package com.health.yanhe.calendar.schedule.add

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.text.SimpleDateFormat
import org.joda.time.DateTime

open class ScheduleActivity : BaseActivity() {
    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, and the picker
     * callbacks dereference several of them with !!, so no picker may fire its callback before
     * that.
     */
    @JvmField
    @BindView(R.id.et_remind_title)
    var etRemindTitle: EditText? = null

    @JvmField
    @BindView(R.id.et_remind_note)
    var etRemindNote: EditText? = null

    @JvmField
    @BindView(R.id.tv_select_repeat_day)
    var tvSelectRepeatDay: TextView? = null

    @JvmField
    @BindView(R.id.tv_select_remind_time)
    var tvSelectRemindeTime: TextView? = null

    @JvmField
    @BindView(R.id.tv_select_endtime)
    var tvSelectEndtime: TextView? = null

    @JvmField
    @BindView(R.id.iv_select_starttime)
    var ivSelectStarttime: ImageView? = null

    @JvmField
    @BindView(R.id.iv_select_endtime)
    var ivSelectEndtime: ImageView? = null

    @JvmField
    @BindView(R.id.tv_select_starttime)
    var tvSelectStarttime: TextView? = null

    @JvmField
    @BindView(R.id.iv_schedule_back)
    var ivScheduleBack: ImageView? = null

    @JvmField
    @BindView(R.id.tv_schedule_remind)
    var tvScheduleRemind: TextView? = null

    @JvmField
    @BindView(R.id.tv_schedule_down)
    var tvScheduleDown: TextView? = null

    @JvmField
    @BindView(R.id.remind_switch)
    var remindSwitch: SwitchCompat? = null

    @JvmField
    @BindView(R.id.rl_reminde_repeat)
    var rlRemindeRepeat: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.rl_reminde_time)
    var rlRemindeTime: RelativeLayout? = null

    @JvmField
    @BindView(R.id.btn_delete)
    var btnDelete: QMUIRoundButton? = null

    @JvmField
    @BindView(R.id.ll_select_endtime)
    var llSelectEndtime: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_select_starttime)
    var llSelectStarttime: LinearLayout? = null
    /**
     * Assigned only by initTimePicker, and each call replaces the previous dialog. Reading it
     * before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var pickerDialog: CardDatePickerDialog
    lateinit var allDayPickerDialog: CardDatePickerDialog
    var repeatDays = ArrayList<Int>()
    var repeatText = ""
    var remindType = 0
    var repeatType = 0
    var remindMinutes = "5"
    /**
     * Epoch milliseconds, and 0 until the user picks a start. While it is 0, any end time passes
     * the checks in both pickers.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    private var minTime: Long = 0
    private var maxTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_schedule_remind_acitvity)
        ButterKnife.bind(this)
    }


    fun initTimePicker(isStartTime: Boolean) {
        // Midnight today in the default time zone, so earlier days cannot be picked. The field is
        // shared with initAlldayTimePicker and is reset on every call.
        minTime = DateTime().withTimeAtStartOfDay().millis
        maxTime = 0L
        val type = ArrayList<Int>()
        type.add(0)
        type.add(1)
        type.add(2)
        type.add(3)
        type.add(4)
        pickerDialog = CardDatePickerDialog.builder(this).run {
            title = getString(R.string.select_time)
            setDisplayType(type)
            model = 2
            backNow = false
            this.maxTime = this@ScheduleActivity.maxTime
            pickerLayout = 0
            this.minTime = this@ScheduleActivity.minTime
            defaultTime = 0L
            wrapSelectorWheel = false
            themeColor = 0
            dateLabel = true
            focusDateInfo = true
            onChoose = {
                if (isStartTime) {
                    // Picking 10:30 stores that instant and sets the end to 11:30, replacing any
                    // end chosen earlier.
                    startTime = it
                    // the end time defaults to one hour after the start
                    endTime = it + 3600000
                    tvSelectStarttime!!.text = formatTime(it)
                    tvSelectStarttime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectStarttime!!.setImageResource(R.drawable.icon_select_starttime_sel)

                    tvSelectEndtime!!.text = formatTime(endTime)
                    tvSelectEndtime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectEndtime!!.setImageResource(R.drawable.icon_select_endtime_sel)
                } else {
                    // An end before startTime is dropped without changing endTime or its label,
                    // and an end equal to the start is accepted.
                    if (it >= startTime) {
                        endTime = it
                        tvSelectEndtime!!.text = formatTime(it)
                        tvSelectEndtime!!.setTextColor(resources.getColor(R.color.black))
                        ivSelectEndtime!!.setImageResource(R.drawable.icon_select_endtime_sel)
                    }
                }
            }
            chooseText = getString(R.string.sure)
            onCancel = { }
            cancelText = getString(R.string.cancel)
            build()
        }

    }

    fun initAlldayTimePicker(isStartTime: Boolean) {
        minTime = DateTime().withTimeAtStartOfDay().millis
        maxTime = 0L
        val type = ArrayList<Int>()
        type.add(0)
        type.add(1)
        type.add(2)
        allDayPickerDialog = CardDatePickerDialog.builder(this).run {
            title = getString(R.string.select_time)
            setDisplayType(type)
            model = 2
            backNow = false
            this.maxTime = this@ScheduleActivity.maxTime
            pickerLayout = 0
            this.minTime = this@ScheduleActivity.minTime
            defaultTime = 0L
            wrapSelectorWheel = false
            themeColor = 0
            dateLabel = true
            focusDateInfo = true
            onChoose = {
                if (isStartTime) {
                    // The picked time of day is discarded: a pick at 15:20 stores 09:00 of that
                    // day as startTime, while the label is still formatted from the raw pick.
                    startTime = DateTime(it).withTimeAtStartOfDay().withHourOfDay(9).millis
                    tvSelectStarttime!!.text = formatAllDayTime(it)
                    tvSelectStarttime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectStarttime!!.setImageResource(R.drawable.icon_select_starttime_sel)
                } else {
                    // This compares the adjusted value stored in endTime, not the raw picked
                    // value, against startTime as stored for the all-day start.
                    if (DateTime(it).millisOfDay().withMaximumValue().millis >= startTime) {
                        // Taking the maximum of millisOfDay moves the instant to 23:59:59.999 of
                        // the picked day. A same-day end therefore always passes against a 09:00
                        // start, while an end on a day before the start fails and is ignored.
                        endTime = DateTime(it).millisOfDay().withMaximumValue().millis
                        tvSelectEndtime!!.text = formatAllDayTime(endTime)
                        tvSelectEndtime!!.setTextColor(resources.getColor(R.color.black))
                        ivSelectEndtime!!.setImageResource(R.drawable.icon_select_endtime_sel)
                    }
                }
            }
            chooseText = getString(R.string.sure)
            onCancel = { }
            cancelText = getString(R.string.cancel)
            build()
        }

    }

    /**
     * A new SimpleDateFormat is built from the localized pattern on each call, using the default
     * locale and time zone. The Long goes through the Object overload of format, which treats a
     * number as epoch milliseconds.
     */
    fun formatTime(time: Long?): String {
        val sdf = SimpleDateFormat(resources.getString(R.string.plan_schedule_time_format))
        return sdf.format(time)
    }

    /**
     * Works like formatTime but with the all-day pattern. As a result, the end label shows the
     * adjusted end-of-day instant, whereas the start label shows the raw pick.
     */
    fun formatAllDayTime(time: Long?): String {
        val sdf = SimpleDateFormat(resources.getString(R.string.plan_schedule_allday_format))
        return sdf.format(time)
    }
}
