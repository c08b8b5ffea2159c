/*
 * Binds the phone-change tip screen's views. ivBack and tvPhoneNum are filled from the root view.
 * Clicks on the back arrow and the confirm button go to ChangePhoneTipActivity.onViewClicked,
 * where both ids lead to the same branch.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class ChangePhoneTipActivity_ViewBinding implements Unbinder {
  public ChangePhoneTipActivity_ViewBinding(ChangePhoneTipActivity target, View source) {
    View view;
    // The message strings name the field and method, and they appear in the exception if the view
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone text view is bound only as a field and gets no listener.
    target.tvPhoneNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // The confirm button gets a listener but no field.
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
