/*
 * Binds PlanFrag's six views to its fields and routes clicks on the three floating buttons to
 * PlanFrag.onViewClicked. It keeps those three button views so that unbind can remove their click
 * listeners. As with the other bindings, unbind clears the target first and throws if it is called
 * a second time.
 */
package com.health.yanhe.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

import bind.support.BindingClickListener;
import bind.support.ViewFinder;

public class PlanFrag_ViewBinding implements Unbinder {
  public PlanFrag target;

  /**
   * Kept only so that unbind can detach the listener from this button; the same holds for the two
   * fields below.
   */
  public View fb1View;

  public View fbAlarmView;

  public View fbScheduleView;

  @UiThread
  public PlanFrag_ViewBinding(final PlanFrag target, View source) {
    this.target = target;

    View view;
    target.planVp = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.plan_vp, "field 'planVp'"), R.id.plan_vp, "field 'planVp'", NoScrollViewPager.class);
    target.planTab = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.plan_tab, "field 'planTab'"), R.id.plan_tab, "field 'planTab'", TabLayout.class);
    // The description names both the field and the click method, so a missing id produces a
    // failure message that points at both.
    view = ViewFinder.findRequiredView(source, R.id.fb_1, "field 'fb1' and method 'onViewClicked'");
    target.fb1 = ViewFinder.castView(view, R.id.fb_1, "field 'fb1'", FloatingActionButton.class);
    fb1View = view;
    // Each click calls onViewClicked with the clicked view, and that method chooses its action by
    // the view's id.
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fb_alarm, "field 'fbAlarm' and method 'onViewClicked'");
    target.fbAlarm = ViewFinder.castView(view, R.id.fb_alarm, "field 'fbAlarm'", FloatingActionButton.class);
    fbAlarmView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fb_schedule, "field 'fbSchedule' and method 'onViewClicked'");
    target.fbSchedule = ViewFinder.castView(view, R.id.fb_schedule, "field 'fbSchedule'", FloatingActionButton.class);
    fbScheduleView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Also required: the fragment's layout must contain cl_content, because createView pads it
    // right after binding.
    target.clContent = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.cl_content, "field 'clContent'"), R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PlanFrag target = this.target;
    // Throws on a second call instead of clearing the fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planVp = null;
    target.planTab = null;
    target.fb1 = null;
    target.fbAlarm = null;
    target.fbSchedule = null;
    target.clContent = null;

    // Removing the listeners drops the references from the button views back to the fragment along
    // with the fields.
    fb1View.setOnClickListener(null);
    fb1View = null;
    fbAlarmView.setOnClickListener(null);
    fbAlarmView = null;
    fbScheduleView.setOnClickListener(null);
    fbScheduleView = null;
  }
}
