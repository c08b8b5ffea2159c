package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import binding.BindingUtils;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Back, phone and email rows all call the target's single onViewClicked, so that handler must
   * tell them apart by the clicked view.
   */
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    View view;
    // The found view gets both the typed field and the click listener.
    view = BindingUtils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = BindingUtils.findRequiredViewAsType(view,
        R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The listener holds the target, so the target stays reachable for as long as this view keeps
    // the listener.
    view.setOnClickListener(new IvBackClickListener(target));
    view = BindingUtils.findRequiredView(source, R.id.rl_phonenum, "field 'rlPhonenum' and method 'onViewClicked'");
    target.rlPhonenum = BindingUtils.findRequiredViewAsType(view,
        R.id.rl_phonenum, "field 'rlPhonenum'", RelativeLayout.class);
    view.setOnClickListener(new RlPhonenumClickListener(target));
    view = BindingUtils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = BindingUtils.findRequiredViewAsType(view,
        R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    view.setOnClickListener(new RlEmailClickListener(target));
  }

}
