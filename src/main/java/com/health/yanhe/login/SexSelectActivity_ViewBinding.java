/*
 * Wires the sex-and-birth screen's views into the target activity and attaches one debounced
 * listener each to the back arrow, man and woman icons, birth selector and next arrow. All five
 * forward to the activity's onViewClicked, which tells them apart by view id. Clickable views are
 * required, while the man and woman labels come from plain findViewById.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public final class SexSelectActivity_ViewBinding implements Unbinder {
  public SexSelectActivity_ViewBinding(SexSelectActivity target, View source) {
    android.view.View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new SexSelectBackListener(target));
    // Searched from source rather than from the variable, so the back arrow still held there does
    // not narrow the lookup.
    view = Utils.findRequiredView(source, R.id.iv_man, "method 'onViewClicked'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
    view.setOnClickListener(new SexSelectManListener(target));
    view = Utils.findRequiredView(source, R.id.iv_woman, "method 'onViewClicked'");
    target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    view.setOnClickListener(new SexSelectWomanListener(target));
    // Reset to the root so the label lookups, which use plain findViewById, search the whole
    // layout.
    view = source;
    // A layout without these ids leaves the label fields null instead of throwing.
    target.tvMan = Utils.castView(view.findViewById(R.id.tv_man), R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvWoman = Utils.castView(view.findViewById(R.id.tv_woman), R.id.tv_woman, "field 'tvWoman'", TextView.class);
    // The variable still holds source here, so this lookup also covers the whole layout.
    view = Utils.findRequiredView(view, R.id.tv_select_birth, "method 'onViewClicked'");
    target.tvSelectBirth = Utils.castView(view, R.id.tv_select_birth, "field 'tvSelectBirth'", TextView.class);
    view.setOnClickListener(new SexSelectBirthListener(target));
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view.setOnClickListener(new SexSelectNextListener(target));
  }

  @Override
  public void unbind() {
  }
}
