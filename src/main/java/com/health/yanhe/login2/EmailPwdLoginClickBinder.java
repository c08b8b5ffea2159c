package com.health.yanhe.login2;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.x0_2;

import models.LoginInfoItemModel;
import ui2.ViewClickHelper;

/**
 * Attaches a click handler to the root view of each LoginInfoItemModel row. The handler is given
 * the row's model, the fragment and the login entry this binder was built with.
 */
public final class EmailPwdLoginClickBinder implements x0_2 {
    public final EmailPwdLoginFragment fragment;
    public final LoginInfo loginInfo;

    public EmailPwdLoginClickBinder(EmailPwdLoginFragment emailPwdLoginFragment, LoginInfo loginInfo) {
        this.fragment = emailPwdLoginFragment;
        this.loginInfo = loginInfo;
    }

    @Override
    public final void h(EpoxyModel epoxyModel, Object obj, int i) {
        EmailPwdLoginFragment emailPwdLoginFragment = this.fragment;
        LoginInfo loginInfo = this.loginInfo;
        // These casts assume the binder is only attached to data-binding LoginInfoItemModel rows.
        // Any other model or holder throws ClassCastException.
        LoginInfoItemModel model = (LoginInfoItemModel) epoxyModel;
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
        View view = holder.getDataBinding().getRoot();
        ViewClickHelper.setClickListener(view, false, new EmailPwdLoginFragment$epoxyController$1$8$1$1(model, emailPwdLoginFragment, loginInfo), 3);
    }
}
