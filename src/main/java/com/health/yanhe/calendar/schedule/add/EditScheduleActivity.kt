/*
 * Edits an existing schedule passed in by the launching intent. onCreate copies the schedule's
 * times, all-day flag, repeat days, reminder and note into the inherited form fields and views,
 * and locks the all-day switch. Picking repeat days or a reminder opens RepeatActivity or
 * ReminderActivity, and their results come back through onActivityResult, keyed by result code, to
 * refresh both the stored state and its label. On save, onViewClicked validates the form, writes
 * the state back into the same schedule object and sends it through editSchedule, while delete
 * sends only the id. Both requests are bound to the activity lifecycle and handled by
 * CreateScheduleObserver.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import observer.CreateScheduleObserver
import app.net.ApiClient
import butterknife.OnClick
import com.health.yanhe.calendar.bean.NewSchedule
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.ScheduleDel
import util2.LifecycleTransformers

class EditScheduleActivity : ScheduleActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Schedule being edited; it is set once in onCreate and changed in place on save before being
     * sent.
     */
    var schedule: NewSchedule? = null
    /**
     * Copied from the schedule in onCreate and sent as a string by the delete request.
     */
    var scheduleId: Int? = 0
    /**
     * Branches on resultCode, not requestCode, so any child screen returning 2 or 4 is handled as
     * a repeat or reminder pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // repeat days picked
        if (resultCode == 2) {
            val sb = StringBuilder()
            // With result code 2 the intent must carry the repeat list; a null intent or a missing
            // extra throws here.
            val repeat = data!!.getIntegerArrayListExtra("repeat") as ArrayList<Int>

            repeatDays.clear()
            repeatDays.addAll(repeat)
            if (!repeatDays.isEmpty()) {
                // Sorting only orders the label; repeatText below is built from the list as
                // received.
                repeatDays.sort()
                for (i in repeatDays.indices) {
                    when (repeatDays[i]) {
                        1 -> sb.append(resources.getString(R.string.title_mon_out))
                        2 -> sb.append(resources.getString(R.string.title_tue_out))
                        3 -> sb.append(resources.getString(R.string.title_wed_out))
                        4 -> sb.append(resources.getString(R.string.title_thu_out))
                        5 -> sb.append(resources.getString(R.string.title_fri_out))
                        6 -> sb.append(resources.getString(R.string.title_sat_out))
                        7 -> sb.append(resources.getString(R.string.title_sun_out))
                    }
                }
                // Builds the comma string sent to the server, e.g. [3, 1] becomes "[3,1]" and then
                // "3,1". The first also must assign before the substring argument reads
                // repeatText.length, otherwise the length of the old value would be used.
                repeatText = repeat.toString().replace(" ", "").also { repeatText = it }.substring(1, repeatText.length-1).also { repeatText = it }
                if (repeatDays.size == 7) {
                    tvSelectRepeatDay!!.text = resources.getString(R.string.repeat_everyday)
                } else {
                    // Drops the last character of the joined labels, the one trailing the final
                    // day.
                    tvSelectRepeatDay!!.text =
                        sb.toString().substring(0, sb.toString().length - 1)
                }
            } else {
                // An empty pick clears the stored days, so saving sends an empty repeat string.
                repeatText = ""
                tvSelectRepeatDay!!.text = resources.getString(R.string.never)
            }
        }
        // reminder minutes picked
        if (resultCode == 4) {
            // Defaults to 0 when the extra is missing, which shows the plain prompt text.
            remindMinutes = "" + data!!.getIntExtra("reminder", 0)
            // repeatType holds the reminder minutes and is the value the reminder picker is opened
            // with.
            repeatType = remindMinutes.toInt()
            val tip: String = if ("0" == remindMinutes) {
                resources.getString(R.string.prompt_reminder)
            } else {
                // Any nonzero value, e.g. 15, is formatted into the minutes-before template.
                String.format(
                    resources.getString(R.string.x_minutes_before),
                    remindMinutes.toInt()
                )
            }
            tvSelectRemindeTime!!.text = tip
        }
    }

    @OnClick
    fun onViewClicked(view: View) {
        if (view.id == R.id.tv_schedule_down) {
            val content = etRemindTitle!!.text.toString()
            if (content.isEmpty()) {
                Toast.makeText(this, R.string.schedule_tip_no_tilte, Toast.LENGTH_SHORT).show()
                return
            }
            // These are the on-screen labels, so comparing them with the placeholder strings tells
            // whether a time was picked. These locals shadow the millisecond fields, which is why
            // those are reached through this.startTime and this.endTime below.
            val startTime = tvSelectStarttime!!.text.toString()
            val endTime = tvSelectEndtime!!.text.toString()
            if (startTime == resources.getString(R.string.from_time)) {
                Toast.makeText(this, getString(R.string.select_schedule_start), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (remindType == 1) {
                if (startTime == resources.getString(R.string.end_time)) {
                    Toast.makeText(this, getString(R.string.select_schedule_end), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            } else {
                if (endTime == resources.getString(R.string.end_time)) {
                    // A timed schedule with no end picked ends one hour after its start: 60 * 60 *
                    // 1000 = 3,600,000 ms.
                    this.endTime = this.startTime + 60 * 60 * 1000
                }
            }
            val selectRepeat = tvSelectRepeatDay!!.text
            schedule!!.title = content
            schedule!!.allDay = remindType
            schedule!!.startDate = this@EditScheduleActivity.startTime
            schedule!!.endDate = this@EditScheduleActivity.endTime
            schedule!!.repeatDay = repeatText
            // Keeps the schedule's existing remind value when no minutes string is set.
            if (!TextUtils.isEmpty(remindMinutes)) {
                schedule!!.remind = remindMinutes.toInt()
            }
            schedule!!.note = etRemindNote!!.text.toString()
            // The edited schedule object itself is sent, and the same observer handles the reply
            // for both edit and delete.
            ApiClient.getApi().editSchedule(schedule).compose(
                LifecycleTransformers.bindActivity(
                    this@EditScheduleActivity,
                    true
                )
            )
                .subscribe(CreateScheduleObserver(this@EditScheduleActivity))
        } else if (view.id == R.id.ll_select_starttime) {
            // remindType 0 is a timed event and 1 is all-day; the picker flag is true for the
            // start field and false for the end field.
            if (remindType == 0) {
                initTimePicker(true)
                pickerDialog.show()
            } else {
                initAlldayTimePicker(true)
                allDayPickerDialog.show()
            }
        } else if (view.id == R.id.ll_select_endtime) {
            if (remindType == 0) {
                initTimePicker(false)
                pickerDialog.show()
            } else {
                initAlldayTimePicker(false)
                allDayPickerDialog.show()
            }
        } else if (view.id == R.id.rl_reminde_repeat) {
            val repeatIntent = Intent(this, RepeatActivity::class.java)
            // Preselects the current days; with none, the picker gets no extra.
            if (!repeatDays.isEmpty()) {
                repeatIntent.putIntegerArrayListExtra("repeat", repeatDays)
            }
            // The result arrives in onActivityResult with result code 2.
            startActivityForResult(repeatIntent, 4104)
        } else if (view.id == R.id.rl_reminde_time) {
            val repeatIntent = Intent(this, ReminderActivity::class.java)
            repeatIntent.putExtra("reminder", repeatType)
            // The result arrives in onActivityResult with result code 4.
            startActivityForResult(repeatIntent, 4103)
        } else if (view.id == R.id.iv_schedule_back) {
            finish()
        } else if (view.id == R.id.btn_delete) {
            val delete = ScheduleDel()
            // Only the id is sent for deletion.
            delete.scheduleId = scheduleId.toString()
            ApiClient.getApi().deleteSchedule(delete).compose(
                    LifecycleTransformers.bindActivity(
                            this@EditScheduleActivity,
                            true
                        )
                )
                .subscribe(CreateScheduleObserver(this@EditScheduleActivity))
        }
    }

    /**
     * Also fires when onCreate sets isChecked, because the listener is registered first; all-day
     * mode hides the repeat row.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        remindType = if (isChecked) {
            1
        } else {
            0
        }
        if (isChecked) {
            rlRemindeRepeat!!.visibility = View.GONE
        } else {
            rlRemindeRepeat!!.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remindSwitch!!.setOnCheckedChangeListener(this)
        btnDelete!!.visibility = View.VISIBLE
        tvScheduleRemind!!.text = resources.getString(R.string.schedule_detail_edit)
        // The launcher must supply this parcelable, or the !! two lines below throws.
        schedule = intent.getParcelableExtra("scheduleData")
        scheduleId = schedule?.scheduleId
        val schedule = this.schedule!!
        // Stored times are in seconds; e.g. 1700000000 becomes 1700000000000 ms for the pickers
        // and formatters.
        startTime = schedule.startTime * 1000L
        endTime = schedule.endTime * 1000L
        etRemindTitle!!.setText(schedule.title)
        remindType = schedule.allDay
        // The all-day mode of an existing schedule cannot be changed on this screen.
        remindSwitch!!.isEnabled = false
        if (remindType == 1) {
            remindSwitch!!.isChecked = true
            rlRemindeRepeat!!.visibility = View.GONE
            tvSelectStarttime!!.text = formatAllDayTime(schedule.startTime * 1000L)
            tvSelectEndtime!!.text = formatAllDayTime(schedule.endTime * 1000L)
        } else {
            remindSwitch!!.isChecked = false
            rlRemindeRepeat!!.visibility = View.VISIBLE
            tvSelectStarttime!!.text = formatTime(schedule.startTime * 1000L)
            tvSelectEndtime!!.text = formatTime(schedule.endTime * 1000L)
        }
        val sb = StringBuilder()
        // Parses the stored comma string, e.g. "1,3" adds the Monday and Wednesday labels and days
        // 1 and 3; tokens outside 1..7, including an empty one, are skipped.
        for (str in schedule.repeatDay.split(",")) {
            when (str) {
                "1" -> {
                    sb.append(resources.getString(R.string.title_mon_out))
                    repeatDays.add(1)
                }

                "2" -> {
                    sb.append(resources.getString(R.string.title_tue_out))
                    repeatDays.add(2)
                }

                "3" -> {
                    sb.append(resources.getString(R.string.title_wed_out))
                    repeatDays.add(3)
                }

                "4" -> {
                    sb.append(resources.getString(R.string.title_thu_out))
                    repeatDays.add(4)
                }

                "5" -> {
                    sb.append(resources.getString(R.string.title_fri_out))
                    repeatDays.add(5)
                }

                "6" -> {
                    sb.append(resources.getString(R.string.title_sat_out))
                    repeatDays.add(6)
                }

                "7" -> {
                    sb.append(resources.getString(R.string.title_sun_out))
                    repeatDays.add(7)
                }
            }
        }
        // Empty labels mean no valid day, so the label reads never; all seven days collapse to the
        // everyday text.
        if (TextUtils.isEmpty(sb)) {
            tvSelectRepeatDay!!.text = resources.getString(R.string.never)
        } else if (repeatDays.size == 7) {
            tvSelectRepeatDay!!.text = resources.getString(R.string.repeat_everyday)
        } else {
            tvSelectRepeatDay!!.text = sb.toString().substring(0, sb.toString().length - 1)
        }
        // Only the preset minutes have their own label; any other value shows the five-minute
        // text, while remindMinutes below keeps the real value.
        tvSelectRemindeTime!!.text = when (schedule.remind) {
            0 -> {
                resources.getString(R.string.prompt_reminder)
            }

            5 -> {
                resources.getString(R.string.five_minutes_before)
            }

            10 -> {
                resources.getString(R.string.ten_minutes_before)
            }

            15 -> {
                resources.getString(R.string.fifteen_minutes_before)
            }

            30 -> {
                resources.getString(R.string.thirty_minutes_before)
            }

            60 -> {
                resources.getString(R.string.sixty_minutes_before)
            }

            else -> {
                resources.getString(R.string.five_minutes_before)
            }
        }
        // Seeds the same state that onActivityResult updates, so saving without re-picking sends
        // the original reminder and repeat string back.
        remindMinutes = "" + schedule.remind
        repeatType = schedule.remind
        repeatText = "" + schedule.repeatDay
        etRemindNote!!.setText(schedule.note)
    }
}
