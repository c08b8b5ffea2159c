/*
 * Binds the new-email code screen's views onto NewEmailCodeActivity. It fills ivBack, tvEmail,
 * etSmsCode, timer and ivNext from the root view. The back arrow, timer and next arrow each route
 * their clicks to onViewClicked, which chooses by view id.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.CodeEditText;

public class NewEmailCodeActivity_ViewBinding implements Unbinder {
  public NewEmailCodeActivity_ViewBinding(NewEmailCodeActivity target, View source) {
    View view;
    // Each lookup throws with its quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email text and the code box are bound only as fields and get no listeners.
    target.tvEmail = Utils.castView(Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail'"), R.id.tv_email, "field 'tvEmail'", TextView.class);
    // The code box has to be a CodeEditText, because the activity sets its finish and unfinish
    // listeners.
    target.etSmsCode = Utils.castView(Utils.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
    // The timer is both the countdown display and the resend trigger, so it gets a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onViewClicked'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next arrow is bound last, and the same click method handles it.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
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
