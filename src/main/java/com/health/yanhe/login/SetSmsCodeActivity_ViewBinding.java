/*
 * Binds the code screen's views into the activity's fields and attaches debounced listeners to the
 * back arrow, timer and next arrow, all forwarding to onViewClicked. The local view alternates
 * between a found view and the root so that each later lookup searches the whole layout.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.CodeEditText;

import butterknife.internal.Utils;

public class SetSmsCodeActivity_ViewBinding implements Unbinder {
  public SetSmsCodeActivity_ViewBinding(SetSmsCodeActivity target, View source) {
    android.view.View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new SetSmsCodeBackListener(target));
    view = source;
    // Unlike the height-and-weight binding, every lookup here is required, so a layout missing any
    // of these ids fails during binding instead of leaving a null field.
    target.tvPhoneNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etSmsCode = Utils.castView(Utils.findRequiredView(view, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
    view = Utils.findRequiredView(view, R.id.timer, "field 'timer' and method 'onViewClicked'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    view.setOnClickListener(new SetSmsCodeTimerListener(target));
    // Reset to the root again before the next arrow is searched; otherwise the lookup would run
    // beneath the timer text.
    view = source;
    view = Utils.findRequiredView(view, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view.setOnClickListener(new SetSmsCodeNextListener(target));
    view = source;
    // The email tip group is bound even on phone flows, where onCreate hides it.
    target.gpEmailTip = Utils.castView(Utils.findRequiredView(view, R.id.gp_email_tip, "field 'gpEmailTip'"), R.id.gp_email_tip, "field 'gpEmailTip'", Group.class);
  }

  @Override
  public void unbind() {
  }
}
