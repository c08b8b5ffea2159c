/*
 * Builds the screen for creating a new schedule reminder and sends it to the server as a
 * ScheduleCreate request. The all-day switch sets remindType, which decides how times are shown,
 * which picker opens and how the submit checks run. The repeat-day and reminder-minute pages are
 * opened for a result, and onActivityResult writes their values into repeatDays, repeatText and
 * remindMinutes. The submit click reads those fields and the inherited startTime and endTime, then
 * hands the API call to CreateScheduleObserver.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import app.net.ApiClient
import butterknife.OnClick
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.ScheduleCreate
import observer.CreateScheduleObserver
import org.joda.time.DateTime
import util2.LifecycleTransformers

class AddScheduleRemindActivity  : ScheduleActivity(), CompoundButton.OnCheckedChangeListener {


    /**
     * Flips between all-day mode (remindType 1) and timed mode (remindType 0) and redraws any
     * chosen times in the matching format.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            remindType = 1
            if (startTime != 0L) {
                tvSelectStarttime?.text = formatAllDayTime(startTime)
            }
            if (endTime != 0L) {
                // Moves the end time to the last millisecond of its own day, so an end of 14:30
                // becomes 23:59:59.999 on the same date. Turning the switch off again does not
                // undo this.
                val afterDate =
                    DateTime(endTime).millisOfDay().withMaximumValue().millis
                endTime = afterDate
                tvSelectEndtime?.text = formatAllDayTime(endTime)
            }
            // Repeat days can only be chosen for timed reminders, so the repeat row is hidden in
            // all-day mode.
            rlRemindeRepeat?.visibility = View.GONE
        } else {
            remindType = 0
            if (startTime != 0L) {
                tvSelectStarttime?.text = formatTime(startTime)
            }
            if (endTime != 0L) {
                tvSelectEndtime?.text = formatTime(endTime)
            }
            rlRemindeRepeat?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The switch sends its changes to onCheckedChanged, so the mode and the time labels stay
        // in step with it.
        remindSwitch?.setOnCheckedChangeListener(this)
        // A schedule being created cannot be deleted yet, so the delete button is hidden.
        btnDelete?.visibility = View.GONE
        tvSelectRemindeTime?.text = resources.getString(R.string.five_minutes_before)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // repeat days result
        if (resultCode == 2) {
            val builder = StringBuilder()
            // Both !! operators throw if a result with this code comes back with no intent or no
            // "repeat" list.
            val team = data!!.getIntegerArrayListExtra("repeat")!!
            repeatDays.clear()
            // repeatDays is refilled from the result, not merged with it, so days that were
            // cleared on the repeat page are dropped here too.
            repeatDays.addAll(team)
            if (repeatDays.isNotEmpty()) {
                // Sorting puts the labels in Monday-to-Sunday order (1 to 7). Values outside 1 to
                // 7 add no label.
                repeatDays.sort()
                for (repeat in repeatDays) {
                    when (repeat) {
                        1 -> builder.append(
                            resources.getString(R.string.title_mon_out)
                        )
                        2 -> builder.append(
                            resources.getString(R.string.title_tue_out)
                        )
                        3 -> builder.append(
                            resources.getString(R.string.title_wed_out)
                        )
                        4 -> builder.append(
                            resources.getString(R.string.title_thu_out)
                        )
                        5 -> builder.append(
                            resources.getString(R.string.title_fri_out)
                        )
                        6 -> builder.append(
                            resources.getString(R.string.title_sat_out)
                        )
                        7 -> builder.append(
                            resources.getString(R.string.title_sun_out)
                        )
                    }
                }
                // repeatText follows the order of the unsorted team list. For example, [3, 1, 5]
                // becomes "[3,1,5]" once spaces are removed, and then "3,1,5".
                var rs = team.toString()
                rs = rs.replace(" ", "")
                repeatText = rs
                // strip the surrounding brackets of the list text
                repeatText = rs.substring(1, rs.length - 1)
                // Seven entries means every weekday was picked, so one "every day" label is shown
                // in place of the list.
                if (repeatDays.size == 7) {
                    tvSelectRepeatDay?.text = resources.getString(R.string.repeat_everyday)
                } else {
                    val labels = builder.toString()
                    // Drops the last character of the joined weekday labels.
                    tvSelectRepeatDay?.text = labels.substring(0, builder.toString().length - 1)
                }
            } else {
                repeatText = ""
                tvSelectRepeatDay?.text = resources.getString(R.string.never)
            }
        }
        // reminder minutes result
        if (resultCode == 4) {
            // A missing extra gives 0. The value is stored as a string in remindMinutes because
            // that is what the request and the reminder page use.
            repeatType = data!!.getIntExtra("reminder", 0)
            remindMinutes = "$repeatType"
            val tips: String
            if (repeatType == 0) {
                tips = resources.getString(R.string.prompt_reminder)
            } else {
                val string = resources.getString(R.string.x_minutes_before)
                // For example, 15 fills the x_minutes_before format with 15.
                tips = String.format(string, repeatType)
            }
            tvSelectRemindeTime?.text = tips
        }
    }

    /**
     * One handler serves the back button, the start and end time rows, the repeat and reminder
     * rows, and the submit button.
     */
    @OnClick(R.id.iv_schedule_back, R.id.ll_select_starttime, R.id.ll_select_endtime, R.id.rl_reminde_repeat, R.id.rl_reminde_time, R.id.tv_schedule_down)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_schedule_back -> finish()
            R.id.ll_select_starttime -> {
                // Timed mode opens the date-and-time picker and all-day mode opens the date-only
                // picker. The true argument is passed for the start row and false for the end row.
                if (remindType == 0) {
                    initTimePicker(true)
                    pickerDialog.show()
                } else {
                    initAlldayTimePicker(true)
                    allDayPickerDialog.show()
                }
            }
            R.id.ll_select_endtime -> {
                if (remindType == 0) {
                    initTimePicker(false)
                    pickerDialog.show()
                } else {
                    initAlldayTimePicker(false)
                    allDayPickerDialog.show()
                }
            }
            R.id.rl_reminde_repeat -> {
                val intent = Intent(this, RepeatActivity::class.java)
                // The current days are passed along so the repeat page can show them as already
                // selected.
                intent.putIntegerArrayListExtra("repeat", repeatDays)
                startActivityForResult(intent, 4104)
            }
            R.id.rl_reminde_time -> {
                val intent = Intent(this, ReminderActivity::class.java)
                // remindMinutes must hold a whole decimal number here, or parsing it throws.
                val reminder = Integer.valueOf(remindMinutes)
                intent.putExtra("reminder", reminder.toInt())
                startActivityForResult(intent, 4103)
            }
            R.id.tv_schedule_down -> {
                val title = etRemindTitle?.text.toString()
                // Validation runs in order: title, then start time, then end time. The first
                // failure shows a toast and stops the submit.
                if (title.isEmpty()) {
                    Toast.makeText(
                        this@AddScheduleRemindActivity,
                        R.string.schedule_tip_no_tilte,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val start_date = tvSelectStarttime?.text.toString()
                val end_date = tvSelectEndtime?.text.toString()
                // A start time counts as chosen only when the label no longer shows its
                // placeholder text.
                if (start_date == resources.getString(R.string.from_time)) {
                    Toast.makeText(
                        this@AddScheduleRemindActivity,
                        getString(R.string.select_schedule_start),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // All-day schedules need an explicit end date. Timed ones without an end get start
                // + 3,600,000 ms, so a 09:00 start ends at 10:00.
                if (remindType == 1) {
                    if (end_date == resources.getString(R.string.end_time)) {
                        Toast.makeText(
                            this@AddScheduleRemindActivity,
                            getString(R.string.select_schedule_end),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                } else {
                    if (end_date == resources.getString(R.string.end_time)) {
                        endTime = startTime + (60 * 60 * 1000)
                    }
                }
                val request = ScheduleCreate()
                request.title = title
                // The all-day flag is sent as the string "0" or "1".
                request.isAllDay = "$remindType"
                request.startDate = startTime
                request.endDate = endTime
                request.repeatDay = repeatText
                request.remind = remindMinutes
                request.note = etRemindNote?.text.toString()
                // The request is bound to this activity's lifecycle, and CreateScheduleObserver
                // handles the reply.
                ApiClient.api()
                    .createSchedule(request)
                    .compose(LifecycleTransformers.bindActivity(this@AddScheduleRemindActivity, true))
                    .subscribe(
                        CreateScheduleObserver(
                            this@AddScheduleRemindActivity
                        )
                    )
            }
        }
    }
}
