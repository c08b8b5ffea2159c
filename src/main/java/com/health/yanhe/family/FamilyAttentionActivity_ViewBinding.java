/*
 * Binds six views of FamilyAttentionActivity by id from a source view using ButterKnife's Utils
 * helpers, and clears them in unbind. Each field is found and then cast to the class passed last,
 * which must match both the field's declared type and the view in the layout. The lookups stand
 * alone, so their order has no effect. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

import butterknife.internal.Utils;

public class FamilyAttentionActivity_ViewBinding implements Unbinder {
  public FamilyAttentionActivity target;

  public FamilyAttentionActivity_ViewBinding(FamilyAttentionActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvKcalName = Utils.castView(Utils.findRequiredView(source, R.id.tv_kcal_name, "field 'tvKcalName'"), R.id.tv_kcal_name, "field 'tvKcalName'", TextView.class);
    target.ivKcalMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_kcal_more, "field 'ivKcalMore'"), R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
    target.kcalTab = Utils.castView(Utils.findRequiredView(source, R.id.kcal_tab, "field 'kcalTab'"), R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
    target.kcalVp = Utils.castView(Utils.findRequiredView(source, R.id.kcal_vp, "field 'kcalVp'"), R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
    target.ivTitleRed = Utils.castView(Utils.findRequiredView(source, R.id.iv_title_red, "field 'ivTitleRed'"), R.id.iv_title_red, "field 'ivTitleRed'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FamilyAttentionActivity target = this.target;
    // this.target is null only after a previous unbind, so this guard catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's bound views read null, including those that listeners may still
    // reference.
    target.ivBack = null;
    target.tvKcalName = null;
    target.ivKcalMore = null;
    target.kcalTab = null;
    target.kcalVp = null;
    target.ivTitleRed = null;
  }
}
