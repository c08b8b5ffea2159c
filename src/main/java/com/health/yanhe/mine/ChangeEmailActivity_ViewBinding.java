/*
 * Binds ChangeEmailActivity's back arrow and email text from the layout and routes clicks on the
 * back arrow and the change button to onViewClicked. Binding must follow setContentView, since
 * lookups search the given root view.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity activity, View view) {
        View clickView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(clickView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        clickView.setOnClickListener(new ChangeEmailActivity_ViewBinding$BackClickListener(activity));
        activity.tvEmail = Utils.castView(Utils.findRequiredView(view, R.id.tv_email, "field 'tvEmail'"), R.id.tv_email, "field 'tvEmail'", TextView.class);
        // Only a listener is attached to the change button; the activity keeps no field for it.
        Utils.findRequiredView(view, R.id.btn_change_email, "method 'onViewClicked'").setOnClickListener(new ChangeEmailActivity_ViewBinding$ChangeEmailClickListener(activity));
    }

    public void unbind() {
    }
}
