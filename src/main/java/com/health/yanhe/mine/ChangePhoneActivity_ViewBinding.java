/*
 * Binds the phone display screen's views. The back arrow is stored in ivBack and the phone number
 * text view in tvPhoneNum. Clicks on the back arrow and on the change-number button both go to
 * ChangePhoneActivity.onViewClicked, which chooses its action by view id.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    View view;
    // The same view is both assigned to a field and given a listener, so it is looked up only
    // once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone number view only fills a field and gets no click listener.
    target.tvPhoneNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // The change button has no field and exists here only so its clicks can be routed.
    view = Utils.findRequiredView(source, R.id.btn_change_phonenum, "method 'onViewClicked'");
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
