/*
 * Binds AccountSettingActivity's back icon, phone, email and password text views, and a set of
 * clickable rows, from the source hierarchy. Seven views get debounced listeners that all forward
 * the tapped view to `target.onViewClicked`. Five of them are also stored on the activity, and two
 * (`rl_protocol_private`, `rl_del_account`) are only listened to. Each clickable view is also kept
 * in a `view…` field here, so `unbind` can detach all seven listeners after clearing the eight
 * activity fields.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first `unbind`; a null value marks the binding as
   * released.
   */
  public AccountSettingActivity target;

  public View viewIvBack;

  public View viewRlChangePwd;

  public View viewRlEmail;

  /**
   * Holds the view found under id `rl_protocol`, the same view stored in the activity's `rlLogout`
   * field.
   */
  public View viewRlLogout;

  public View viewRlPhonenum;

  /**
   * This view and the `rl_del_account` view are kept only here, since the activity receives no
   * field for them, so this reference is the only way `unbind` can reach their listeners.
   */
  public View viewRlProtocolPrivate;

  public View viewRlDelAccount;

  /**
   * `target` must be final because each anonymous listener captures it. Any required id absent
   * from `source` makes `findRequiredView` throw, naming the quoted field or method.
   */
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener in this constructor calls the same `onViewClicked`, so the activity separates
    // actions by the `View` it receives, for example the back icon versus `rl_del_account`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phonenum, "field 'rlPhonenum' and method 'onViewClicked'");
    target.rlPhonenum = Utils.castView(view, R.id.rl_phonenum, "field 'rlPhonenum'", RelativeLayout.class);
    viewRlPhonenum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmailBind = Utils.castView(Utils.findRequiredView(source, R.id.tv_email_bind, "field 'tvEmailBind'"), R.id.tv_email_bind, "field 'tvEmailBind'", TextView.class);
    target.tvChangePassword = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword'"), R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onViewClicked'");
    target.rlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);
    viewRlChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Id `rl_protocol` is bound into the field `rlLogout`, and the description strings use
    // `rlLogout` too, so renaming either side must keep this pairing.
    view = Utils.findRequiredView(source, R.id.rl_protocol, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_protocol, "field 'rlLogout'", RelativeLayout.class);
    viewRlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No field is cast here; the description mentions only the method, and the view is used solely
    // for its click listener.
    view = Utils.findRequiredView(source, R.id.rl_protocol_private, "method 'onViewClicked'");
    viewRlProtocolPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_del_account, "method 'onViewClicked'");
    viewRlDelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingActivity target = this.target;
    // Clearing `this.target` first means a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that were stored on the activity are nulled; the two listener-only rows never had
    // activity fields.
    target.ivBack = null;
    target.tvPhoneNum = null;
    target.rlPhonenum = null;
    target.tvEmailBind = null;
    target.tvChangePassword = null;
    target.rlEmail = null;
    target.rlChangePwd = null;
    target.rlLogout = null;

    // Listeners are detached through the seven saved views, covering both the field-backed views
    // and the listener-only rows.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlPhonenum.setOnClickListener(null);
    viewRlPhonenum = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;
    viewRlChangePwd.setOnClickListener(null);
    viewRlChangePwd = null;
    viewRlLogout.setOnClickListener(null);
    viewRlLogout = null;
    viewRlProtocolPrivate.setOnClickListener(null);
    viewRlProtocolPrivate = null;
    viewRlDelAccount.setOnClickListener(null);
    viewRlDelAccount = null;
  }
}
