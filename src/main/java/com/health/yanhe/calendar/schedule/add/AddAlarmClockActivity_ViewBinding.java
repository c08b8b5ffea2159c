/*
 * Wires an AddAlarmClockActivity to its inflated layout. The constructor looks up each view under
 * source, stores it in the activity's field, and attaches a click listener that forwards to the
 * activity's single onViewClicked, which has to tell the views apart by v.getId(). Lookups run in
 * the order written, so the first missing required view stops binding before any later field is
 * set. Two text views are bound as optional fields with no listener, and the tag container gets a
 * listener but no field.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import butterknife.internal.Utils;

/**
 * Holds no state: all the work happens in the constructor, and the activity keeps the references
 * it assigns.
 */
public final class AddAlarmClockActivity_ViewBinding implements Unbinder {
  public AddAlarmClockActivity_ViewBinding(AddAlarmClockActivity AddAlarmClockActivity, View source) {
    View view;
    // findRequiredView throws an IllegalStateException that quotes the description string when the
    // id is absent, so a layout without this id fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onViewClicked'");
    AddAlarmClockActivity.ivScheduleBack = Utils.castView(view, R.id.iv_schedule_back, "field 'ivScheduleBack'", ImageView.class);
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a double tap calls onViewClicked once; the clicked v is passed on so the
    // handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_alarm, "method 'onViewClicked'");
    AddAlarmClockActivity.tvScheduleAlarm = Utils.castView(view, R.id.tv_schedule_alarm, "field 'tvScheduleAlarm'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "method 'onViewClicked'");
    AddAlarmClockActivity.tvScheduleDown = Utils.castView(view, R.id.tv_schedule_down, "field 'tvScheduleDown'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_title, "method 'onViewClicked'");
    AddAlarmClockActivity.tvAlarmTitle = Utils.castView(view, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_settime, "method 'onViewClicked'");
    AddAlarmClockActivity.rlAlarmSettime = Utils.castView(view, R.id.rl_alarm_settime, "field 'rlAlarmSettime'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
    // Uses plain findViewById with no required check, so if the layout lacks this id the field
    // stays null and binding carries on; code using tvAlarmTime must allow for null.
    AddAlarmClockActivity.tvAlarmTime = Utils.castView(source.findViewById(R.id.tv_alarm_time), R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alarm_repeat, "method 'onViewClicked'");
    AddAlarmClockActivity.rlAlarmRepeat = Utils.castView(view, R.id.rl_alarm_repeat, "field 'rlAlarmRepeat'", ConstraintLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
    AddAlarmClockActivity.tvSetalarmRepeatDay = Utils.castView(source.findViewById(R.id.tv_setalarm_repeat_day), R.id.tv_setalarm_repeat_day, "field 'tvSetalarmRepeatDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    AddAlarmClockActivity.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
    // The tag container is only made clickable and is kept in no field, so the activity reaches it
    // only through the v passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_tag, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddAlarmClockActivity.onViewClicked(v);
        }
    });
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
