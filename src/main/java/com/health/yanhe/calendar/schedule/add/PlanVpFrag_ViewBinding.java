/*
 * Finds twelve views by id in a given root view, casts each one to its expected class, and stores
 * it on a PlanVpFrag; unbind releases them again. The constructor does every lookup in one pass,
 * so the source view must already contain every id when it runs. unbind can run only once. It
 * drops its own reference to the target, nulls each field, and throws if it is called again.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.calendar.month.MonthCalendarView;
import com.health.yanhe.calendar.view.slidelayout.ScheduleLayout;
import com.health.yanhe.calendar.view.slidelayout.ScheduleRecyclerView;
import com.health.yanhe.calendar.week.WeekCalendarView;
import com.health.yanhe.doctornew.R;

import viewbind.internal.ViewUtils;

public class PlanVpFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here is how a second unbind is
   * detected.
   */
  public PlanVpFrag target;

  /**
   * Each field is found by its own id and cast to the class passed last. That class must match
   * both the field's declared type on PlanVpFrag and the view's class in the layout.
   */
  public PlanVpFrag_ViewBinding(PlanVpFrag target, View source) {
    this.target = target;

    target.weekTitle = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.week_title, "field 'weekTitle'"), R.id.week_title, "field 'weekTitle'", LinearLayout.class);
    target.slSchedule = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.slSchedule, "field 'slSchedule'"), R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.monthView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.month_view, "field 'monthView'"), R.id.month_view, "field 'monthView'", RelativeLayout.class);
    target.monthViewLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.month_view_layout, "field 'monthViewLayout'"), R.id.month_view_layout, "field 'monthViewLayout'", LinearLayout.class);
    target.rlScheduleList = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.rlScheduleList, "field 'rlScheduleList'"), R.id.rlScheduleList, "field 'rlScheduleList'", RelativeLayout.class);
    target.rvScheduleList = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.rvScheduleList, "field 'rvScheduleList'"), R.id.rvScheduleList, "field 'rvScheduleList'", ScheduleRecyclerView.class);
    target.mcvCalendar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.mcvCalendar, "field 'mcvCalendar'"), R.id.mcvCalendar, "field 'mcvCalendar'", MonthCalendarView.class);
    target.ivNoSchedule = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.iv_no_schedule, "field 'ivNoSchedule'"), R.id.iv_no_schedule, "field 'ivNoSchedule'", ImageView.class);
    target.tvNoSchedule = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.tv_no_schedule, "field 'tvNoSchedule'"), R.id.tv_no_schedule, "field 'tvNoSchedule'", TextView.class);
    target.tvAddTip = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.tv_add_tip, "field 'tvAddTip'"), R.id.tv_add_tip, "field 'tvAddTip'", TextView.class);
    target.currentTime = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.current_time, "field 'currentTime'"), R.id.current_time, "field 'currentTime'", TextView.class);
    target.wcvCalendar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.wcvCalendar, "field 'wcvCalendar'"), R.id.wcvCalendar, "field 'wcvCalendar'", WeekCalendarView.class);
  }

  @Override
  public void unbind() {
    PlanVpFrag target = this.target;
    // The first unbind leaves this.target null, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so this object no longer holds the target.
    // The local copy is still used for the nulling below.
    this.target = null;

    // After this, every bound view reads null on the PlanVpFrag, so any code that touches these
    // fields must run before unbind.
    target.weekTitle = null;
    target.slSchedule = null;
    target.monthView = null;
    target.monthViewLayout = null;
    target.rlScheduleList = null;
    target.rvScheduleList = null;
    target.mcvCalendar = null;
    target.ivNoSchedule = null;
    target.tvNoSchedule = null;
    target.tvAddTip = null;
    target.currentTime = null;
    target.wcvCalendar = null;
  }
}
