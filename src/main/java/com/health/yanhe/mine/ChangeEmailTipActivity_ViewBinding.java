/*
 * Binds the change-email tip screen's views to its activity. The constructor finds the back arrow
 * and the change-email button in the root view and stores the arrow in ivBack. Clicks on both go
 * to the activity's single onViewClicked, which tells them apart by view id.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class ChangeEmailTipActivity_ViewBinding implements Unbinder {
  public ChangeEmailTipActivity_ViewBinding(ChangeEmailTipActivity target, View source) {
    View view;
    // findRequiredView throws if the id is not in source, so the layout has to contain both views.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_email, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
