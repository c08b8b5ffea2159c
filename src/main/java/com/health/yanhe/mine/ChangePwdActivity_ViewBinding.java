/*
 * Binds three clickable views of the change-password screen to the activity's fields, giving each
 * its own listener class that calls the activity's onViewClicked. Unbind reverses this by
 * detaching the listeners and then nulling the fields.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import binding.BindingUtils;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;
    View view;
    view = BindingUtils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = BindingUtils.findRequiredViewAsType(view,
        R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The listener keeps a reference to the activity, which is why unbind below must detach it as
    // well as null the field.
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

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    // Listeners are detached while the fields still hold the views, because once the fields are
    // nulled the views can no longer be reached from here.
    target.ivBack.setOnClickListener(null);
    target.rlPhonenum.setOnClickListener(null);
    target.rlEmail.setOnClickListener(null);
    target.ivBack = null;
    target.rlPhonenum = null;
    target.rlEmail = null;
  }

}
