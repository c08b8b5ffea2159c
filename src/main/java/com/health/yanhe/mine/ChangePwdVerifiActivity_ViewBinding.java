/*
 * Binds the password-verification screen's views onto ChangePwdVerifiActivity. It fills the back
 * arrow, phone or email text, code input, timer label, next arrow and email tip group. Clicks on
 * the back arrow, timer and next arrow all go to the activity's onViewClicked, which chooses by
 * view id. Every field has to be set before onCreate reads the extras, because onCreate writes
 * into these views.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.CodeEditText;

public class ChangePwdVerifiActivity_ViewBinding implements Unbinder {
  public ChangePwdVerifiActivity_ViewBinding(ChangePwdVerifiActivity target, View source) {
    View view;
    // findRequiredView throws with the quoted description if an id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view shows either "prefix number" or the email address, depending on useType.
    target.tvPhoneNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // The code box has to be a CodeEditText, because the activity sets its finish and unfinish
    // listeners.
    target.etSmsCode = Utils.castView(Utils.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
    // The timer is both a countdown display and the resend button, so it gets both a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onViewClicked'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email tip group is bound without a listener. The activity only toggles its visibility.
    target.gpEmailTip = Utils.castView(Utils.findRequiredView(source, R.id.gp_email_tip, "field 'gpEmailTip'"), R.id.gp_email_tip, "field 'gpEmailTip'", Group.class);
  }

  @Override
  public void unbind() {
  }
}
