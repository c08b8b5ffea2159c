/*
 * Binds RepeatActivity's back icon, done text, list and title from source, and gives the first two
 * debounced listeners that call onViewClicked. It uses the same ids and steps as
 * ReminderActivity's binding, since both activities inflate activity_repeat. Each lookup is
 * required and throws if its id is absent.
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

public class RepeatActivity_ViewBinding implements Unbinder {
  public RepeatActivity_ViewBinding(RepeatActivity RepeatActivity, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack' and method 'onViewClicked'");
    RepeatActivity.ivRepeatlistBack = Utils.castView(view, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          RepeatActivity.onViewClicked(v);
        }
    });
    // The done text shares onViewClicked with the back icon, and the handler treats both ids the
    // same way, returning the repeat result.
    view = Utils.findRequiredView(source, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown' and method 'onViewClicked'");
    RepeatActivity.tvSelectRepeatDown = Utils.castView(view, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          RepeatActivity.onViewClicked(v);
        }
    });
    // The list and title are bound as fields only; onCreate sets the list's layout manager and
    // adapter and the title's text after this runs.
    view = Utils.findRequiredView(source, R.id.schedule_list, "field 'scheduleList'");
    RepeatActivity.scheduleList = Utils.castView(view, R.id.schedule_list, "field 'scheduleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_remind, "field 'tvScheduleRemind'");
    RepeatActivity.tvScheduleRemind = Utils.castView(view, R.id.tv_schedule_remind, "field 'tvScheduleRemind'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
