/*
 * Binds NotificationMangerActivity's return icon, title text, `RecyclerView` and help text from
 * the source hierarchy into the activity's fields. No click listeners are attached, so unlike
 * bindings with clickable views, `unbind` only needs to clear the four activity fields. A second
 * `unbind` call throws.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class NotificationMangerActivity_ViewBinding implements Unbinder {
  public NotificationMangerActivity target;

  /**
   * `target` need not be final here, since no anonymous class captures it. Every id is required,
   * so a layout lacking one makes construction throw.
   */
  public NotificationMangerActivity_ViewBinding(NotificationMangerActivity target, View source) {
    this.target = target;

    // The return icon is bound as a plain field; any click handling for it is set up outside this
    // binding.
    target.titlebarIvReturn = Utils.castView(Utils.findRequiredView(source, R.id.titlebar_iv_return, "field 'titlebarIvReturn'"), R.id.titlebar_iv_return, "field 'titlebarIvReturn'", ImageView.class);
    target.titlebarTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'"), R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvHelp = Utils.castView(Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp'"), R.id.tv_help, "field 'tvHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationMangerActivity target = this.target;
    // A null target means this binding was already released, so the repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvReturn = null;
    target.titlebarTvTitle = null;
    target.rvList = null;
    target.tvHelp = null;
  }
}
