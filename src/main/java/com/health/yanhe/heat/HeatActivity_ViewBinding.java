/*
 * Binds HeatActivity's back icon, name text, more icon, tab bar and `NoScrollViewPager` from the
 * source hierarchy into the activity's fields. The back icon and the more icon share one path: a
 * debounced listener calls `target.onViewClicked` with the tapped view. `unbind` clears the five
 * activity fields, then removes both listeners through the views saved in this binding, and a
 * second call fails.
 */
package com.health.yanhe.heat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HeatActivity_ViewBinding implements Unbinder {
  public HeatActivity target;

  /**
   * Kept so `unbind` can detach this view's listener without going through the activity.
   */
  public View viewIvKcalMore;

  public View viewIvBack;

  /**
   * Anonymous listeners below capture `target`, so it is declared final. A missing required id
   * makes `findRequiredView` throw, with the quoted description identifying which binding failed.
   */
  public HeatActivity_ViewBinding(final HeatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Both clickable views route to the same `onViewClicked`, so adding another clickable id here
    // only needs a matching branch on the view inside the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings like this one attach no listener and need no saved-view field.
    target.tvKcalName = Utils.castView(Utils.findRequiredView(source, R.id.tv_kcal_name, "field 'tvKcalName'"), R.id.tv_kcal_name, "field 'tvKcalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kcal_more, "field 'ivKcalMore' and method 'onViewClicked'");
    target.ivKcalMore = Utils.castView(view, R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
    viewIvKcalMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.kcalTab = Utils.castView(Utils.findRequiredView(source, R.id.kcal_tab, "field 'kcalTab'"), R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
    target.kcalVp = Utils.castView(Utils.findRequiredView(source, R.id.kcal_vp, "field 'kcalVp'"), R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HeatActivity target = this.target;
    // The target acts as the "still bound" flag: once it is null, further `unbind` calls throw
    // `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvKcalName = null;
    target.ivKcalMore = null;
    target.kcalTab = null;
    target.kcalVp = null;

    // Listener removal uses this binding's own view references, because the activity fields are
    // already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvKcalMore.setOnClickListener(null);
    viewIvKcalMore = null;
  }
}
