/*
 * Wires an EditAlarmClockActivity to its layout with the same steps as the add-alarm binding,
 * minus the tag container. Each required view is looked up, stored in the activity's field and
 * given a debounced listener that calls onViewClicked with the clicked view. The time and
 * repeat-day text views are optional lookups with no listeners. A missing required id stops the
 * constructor at that lookup, and later fields stay unset.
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

public final class EditAlarmClockActivity_ViewBinding implements Unbinder {
  public EditAlarmClockActivity_ViewBinding(EditAlarmClockActivity EditAlarmClockActivity, View source) {
    View view;
    // The description string is the text that appears in the thrown exception if this id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onViewClicked'");
    EditAlarmClockActivity.ivScheduleBack = Utils.castView(view, R.id.iv_schedule_back, "field 'ivScheduleBack'", ImageView.class);
    // Every listener shares one target method, so onViewClicked must switch on v.getId() to tell
    // apart the back button, alarm label, done text, title, time row, repeat row and delete
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_alarm, "method 'onViewClicked'");
    EditAlarmClockActivity.tvScheduleAlarm = Utils.castView(view, R.id.tv_schedule_alarm, "field 'tvScheduleAlarm'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "method 'onViewClicked'");
    EditAlarmClockActivity.tvScheduleDown = Utils.castView(view, R.id.tv_schedule_down, "field 'tvScheduleDown'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_title, "method 'onViewClicked'");
    EditAlarmClockActivity.tvAlarmTitle = Utils.castView(view, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditAlarmClockActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_settime, "method 'onViewClicked'");
    EditAlarmClockActivity.rlAlarmSettime = Utils.castView(view, R.id.rl_alarm_settime, "field 'rlAlarmSettime'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditAlarmClockActivity.onViewClicked(v);
        }
    });
    // May be null: findViewById is used without the required check, so binding still succeeds on a
    // layout with no tv_alarm_time.
    EditAlarmClockActivity.tvAlarmTime = Utils.castView(source.findViewById(R.id.tv_alarm_time), R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alarm_repeat, "method 'onViewClicked'");
    EditAlarmClockActivity.rlAlarmRepeat = Utils.castView(view, R.id.rl_alarm_repeat, "field 'rlAlarmRepeat'", ConstraintLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditAlarmClockActivity.onViewClicked(v);
        }
    });
    // Optional like tvAlarmTime and given no listener, so it stays null when the layout lacks this
    // id.
    EditAlarmClockActivity.tvSetalarmRepeatDay = Utils.castView(source.findViewById(R.id.tv_setalarm_repeat_day), R.id.tv_setalarm_repeat_day, "field 'tvSetalarmRepeatDay'", TextView.class);
    // Delete is bound last, so if any earlier required id is missing, btnDelete is never assigned.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    EditAlarmClockActivity.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditAlarmClockActivity.onViewClicked(v);
        }
    });
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
