/*
 * Assigns ReminderActivity's four view fields from source, and hooks the back icon and the done
 * text to onViewClicked through debounced listeners; the list and the title are bound as fields
 * only. Every lookup is required, so a layout missing any of the four ids throws during binding.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class ReminderActivity_ViewBinding implements Unbinder {
  public ReminderActivity_ViewBinding(ReminderActivity ReminderActivity, View source) {
    View view;
    // The description names both the field and the method because this view serves both; the
    // string is used only in the exception text.
    view = Utils.findRequiredView(source, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack' and method 'onViewClicked'");
    ReminderActivity.ivRepeatlistBack = Utils.castView(view, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          ReminderActivity.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown' and method 'onViewClicked'");
    ReminderActivity.tvSelectRepeatDown = Utils.castView(view, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          ReminderActivity.onViewClicked(v);
        }
    });
    // scheduleList must be assigned here, before onCreate sets its layout manager and adapter.
    view = Utils.findRequiredView(source, R.id.schedule_list, "field 'scheduleList'");
    ReminderActivity.scheduleList = Utils.castView(view, R.id.schedule_list, "field 'scheduleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_remind, "field 'tvScheduleRemind'");
    ReminderActivity.tvScheduleRemind = Utils.castView(view, R.id.tv_schedule_remind, "field 'tvScheduleRemind'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
