/*
 * Connects HeartActivity to its inflated layout. The constructor looks up five views in `source`
 * and stores them on the activity. It also gives the back icon and the more icon debounced click
 * listeners, and both listeners forward to the activity's single `onViewClicked`. `unbind` undoes
 * this by nulling the activity fields and detaching both listeners, and it must be called at most
 * once per binding.
 */
package com.health.yanhe.heartrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HeartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a repeated `unbind` call is detected.
   */
  public HeartActivity target;

  /**
   * Holds the clickable view itself, so `unbind` can still remove its listener after the
   * activity's field has been cleared.
   */
  public View viewIvBpMore;

  public View viewIvBpBack;

  /**
   * `target` is final because the anonymous listeners capture it. Every id looked up here must
   * exist in `source`, because `findRequiredView` throws when one is missing, and the description
   * string names the field or method in that error.
   */
  public HeartActivity_ViewBinding(final HeartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_bp_back, "field 'ivBpBack' and method 'onViewClicked'");
    target.ivBpBack = Utils.castView(view, R.id.iv_bp_back, "field 'ivBpBack'", ImageView.class);
    viewIvBpBack = view;
    // A rapid repeat tap is dropped by the debouncer, and the tapped view is passed on, so
    // `onViewClicked` must tell back from more by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBpName = Utils.castView(Utils.findRequiredView(source, R.id.tv_bp_name, "field 'tvBpName'"), R.id.tv_bp_name, "field 'tvBpName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bp_more, "field 'ivBpMore' and method 'onViewClicked'");
    target.ivBpMore = Utils.castView(view, R.id.iv_bp_more, "field 'ivBpMore'", ImageView.class);
    viewIvBpMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `bpTab` and `bpVp` are only stored here; pairing the tabs with the pager is left to the
    // activity.
    target.bpTab = Utils.castView(Utils.findRequiredView(source, R.id.bp_tab, "field 'bpTab'"), R.id.bp_tab, "field 'bpTab'", TabLayout.class);
    target.bpVp = Utils.castView(Utils.findRequiredView(source, R.id.bp_vp, "field 'bpVp'"), R.id.bp_vp, "field 'bpVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HeartActivity target = this.target;
    // Nulling `this.target` before anything else makes a second call throw here rather than touch
    // an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBpBack = null;
    target.tvBpName = null;
    target.ivBpMore = null;
    target.bpTab = null;
    target.bpVp = null;

    // Listeners are detached through the saved views, because the activity's own fields were
    // already nulled above.
    viewIvBpBack.setOnClickListener(null);
    viewIvBpBack = null;
    viewIvBpMore.setOnClickListener(null);
    viewIvBpMore = null;
  }
}
