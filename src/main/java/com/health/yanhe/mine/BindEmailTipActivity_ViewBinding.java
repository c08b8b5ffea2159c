/*
 * Finds the back arrow and stores it in ivBack, then attaches forwarding listeners to it and to
 * the change-email button. The button is never kept in a field. A missing id throws from
 * findRequiredView, and unbind is a no-op.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class BindEmailTipActivity_ViewBinding implements Unbinder {
    public BindEmailTipActivity_ViewBinding(final BindEmailTipActivity bindEmailTipActivity, View view) {
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        bindEmailTipActivity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView.setOnClickListener(new BindEmailTipActivity_ViewBinding$BackClickListener(bindEmailTipActivity));
        Utils.findRequiredView(view, R.id.btn_change_email, "method 'onViewClicked'").setOnClickListener(new BindEmailTipActivity_ViewBinding$ChangeEmailClickListener(bindEmailTipActivity));
    }

    @Override
    public void unbind() {
    }
}
