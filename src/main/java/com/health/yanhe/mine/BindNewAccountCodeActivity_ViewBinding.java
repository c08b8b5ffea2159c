/*
 * Wires the code-entry screen's views into BindNewAccountCodeActivity's public fields and routes
 * the back arrow, timer and next arrow to its single onViewClicked method. The constructor must
 * run after the activity's layout is set, since each lookup searches the given root view. A
 * missing id or a view of another type stops binding with an exception whose message quotes the
 * field description.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.CodeEditText;

public class BindNewAccountCodeActivity_ViewBinding implements Unbinder {
    public BindNewAccountCodeActivity_ViewBinding(BindNewAccountCodeActivity activity, View view) {
        // Each clickable view is looked up once, and that same View is both cast into the field
        // and given a listener, so the field and the click source are one object.
        View clickView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(clickView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        clickView.setOnClickListener(new BindNewAccountCodeActivity_ViewBinding$BackClickListener(activity));
        activity.tvPhoneNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        activity.etSmsCode = Utils.castView(Utils.findRequiredView(view, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
        clickView = Utils.findRequiredView(view, R.id.timer, "field 'timer' and method 'onViewClicked'");
        activity.timer = Utils.castView(clickView, R.id.timer, "field 'timer'", TextView.class);
        clickView.setOnClickListener(new BindNewAccountCodeActivity_ViewBinding$TimerClickListener(activity));
        clickView = Utils.findRequiredView(view, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        activity.ivNext = Utils.castView(clickView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        clickView.setOnClickListener(new BindNewAccountCodeActivity_ViewBinding$NextClickListener(activity));
        activity.gpEmailTip = Utils.castView(Utils.findRequiredView(view, R.id.gp_email_tip, "field 'gpEmailTip'"), R.id.gp_email_tip, "field 'gpEmailTip'", Group.class);
    }

    public void unbind() {
    }
}
