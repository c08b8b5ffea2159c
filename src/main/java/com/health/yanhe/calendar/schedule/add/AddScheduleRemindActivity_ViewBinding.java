/*
 * Binds the add-reminder screen in two steps: it first runs ScheduleActivity_ViewBinding's
 * constructor on the same activity and source, then adds click listeners for seven ids, and each
 * of them forwards to AddScheduleRemindActivity.onViewClicked. No fields are assigned here, and
 * the class declares no unbind of its own.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public final class AddScheduleRemindActivity_ViewBinding extends ScheduleActivity_ViewBinding {
  public AddScheduleRemindActivity_ViewBinding(AddScheduleRemindActivity AddScheduleRemindActivity, View source) {
    // The superclass runs first. A listener set here on a view it already handled replaces the
    // earlier one, because a View keeps only one OnClickListener.
    super(AddScheduleRemindActivity, source);
    View view;
    // Each required lookup throws if its id is missing, so all seven of these ids must exist in
    // the layout passed as source.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddScheduleRemindActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddScheduleRemindActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddScheduleRemindActivity.onViewClicked(v);
        }
    });
    // The start-time and end-time rows both go to the same handler, and onViewClicked tells them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_select_starttime, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddScheduleRemindActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_endtime, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddScheduleRemindActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminde_repeat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddScheduleRemindActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminde_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          AddScheduleRemindActivity.onViewClicked(v);
        }
    });
  }
}
