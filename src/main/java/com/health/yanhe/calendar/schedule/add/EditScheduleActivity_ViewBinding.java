/*
 * Binds the edit-schedule screen on top of ScheduleActivity_ViewBinding. The superclass
 * constructor runs first with the same activity and source. Then seven required views get
 * debounced listeners that call EditScheduleActivity.onViewClicked. The ids are the same as in the
 * add-reminder binding, so both activities receive the same set of clicks.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public final class EditScheduleActivity_ViewBinding extends ScheduleActivity_ViewBinding {
  public EditScheduleActivity_ViewBinding(EditScheduleActivity EditScheduleActivity, View source) {
    // Must be the first statement, so any views the superclass binds are assigned before these
    // listeners are attached; a listener set here replaces one set there on the same view.
    super(EditScheduleActivity, source);
    View view;
    // Delete is looked up first, so a layout missing it throws before any other listener in this
    // constructor is attached.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditScheduleActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditScheduleActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditScheduleActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_starttime, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditScheduleActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_endtime, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditScheduleActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminde_repeat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditScheduleActivity.onViewClicked(v);
        }
    });
    // This is the last lookup, so reaching the end means all seven ids were found.
    view = Utils.findRequiredView(source, R.id.rl_reminde_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          EditScheduleActivity.onViewClicked(v);
        }
    });
  }
}
