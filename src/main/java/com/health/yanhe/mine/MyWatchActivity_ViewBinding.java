/*
 * Binds MyWatchActivity's back icon, three clickable rows (`sync_time`, `watch_ota`, `unbind`) and
 * two text views from the source hierarchy. Each of the four clickable views gets a debounced
 * listener that forwards the tapped view to `target.onViewClicked`, and each is stored both on the
 * activity and in a `view…` field here. `unbind` nulls the six activity fields, then detaches the
 * four listeners through the saved views, and it can run only once.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWatchActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound marker: it stays non-null until the first `unbind` call.
   */
  public MyWatchActivity target;

  public View viewIvBack;

  /**
   * Saved reference used only by `unbind` to remove this row's listener.
   */
  public View viewRlSyncTime;

  public View viewRlWatchOta;

  public View viewRlUnbind;

  /**
   * `target` is final because the four anonymous listeners capture it. All lookups are required,
   * so a missing id throws with the quoted description naming the field and method.
   */
  public MyWatchActivity_ViewBinding(final MyWatchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // One shared handler serves all four clickable views, so `onViewClicked` must branch on the
    // view it receives; rapid repeat taps are debounced first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sync_time, "field 'rlSyncTime' and method 'onViewClicked'");
    target.rlSyncTime = Utils.castView(view, R.id.rl_sync_time, "field 'rlSyncTime'", RelativeLayout.class);
    viewRlSyncTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watch_ota, "field 'rlWatchOta' and method 'onViewClicked'");
    target.rlWatchOta = Utils.castView(view, R.id.rl_watch_ota, "field 'rlWatchOta'", RelativeLayout.class);
    viewRlWatchOta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row with id `rl_unbind` is an ordinary clickable layout here; its name is unrelated to
    // this class's `unbind()` method.
    view = Utils.findRequiredView(source, R.id.rl_unbind, "field 'rlUnbind' and method 'onViewClicked'");
    target.rlUnbind = Utils.castView(view, R.id.rl_unbind, "field 'rlUnbind'", RelativeLayout.class);
    viewRlUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two text views receive no listener; they are bound only so the activity can update their
    // contents.
    target.tvWatchVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_watch_version, "field 'tvWatchVersion'"), R.id.tv_watch_version, "field 'tvWatchVersion'", TextView.class);
    target.tvBattery = Utils.castView(Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery'"), R.id.tv_battery, "field 'tvBattery'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWatchActivity target = this.target;
    // Clearing `this.target` up front turns a repeated `unbind` into an `IllegalStateException`
    // instead of a second teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlSyncTime = null;
    target.rlWatchOta = null;
    target.rlUnbind = null;
    target.tvWatchVersion = null;
    target.tvBattery = null;

    // Each of the four listeners is removed through the view saved at bind time, because the
    // activity fields are already null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlSyncTime.setOnClickListener(null);
    viewRlSyncTime = null;
    viewRlWatchOta.setOnClickListener(null);
    viewRlWatchOta = null;
    viewRlUnbind.setOnClickListener(null);
    viewRlUnbind = null;
  }
}
