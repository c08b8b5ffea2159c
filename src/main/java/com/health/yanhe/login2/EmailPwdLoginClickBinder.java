package com.health.yanhe.login2;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.epoxy.models.LoginButtonItemBindingModel_;
import extensions.ViewClickKt;

/**
 * Attaches a click handler to the root view of each LoginButtonItemBindingModel_ row. The handler is given
 * the row's model, the fragment and the login entry this binder was built with.
 */
public final class EmailPwdLoginClickBinder implements OnModelBoundListener<EpoxyModel<?>, DataBindingEpoxyModel.DataBindingHolder> {
    public final EmailPwdLoginFragment fragment;
    public final LoginInfo loginInfo;

    public EmailPwdLoginClickBinder(EmailPwdLoginFragment emailPwdLoginFragment, LoginInfo loginInfo) {
        this.fragment = emailPwdLoginFragment;
        this.loginInfo = loginInfo;
    }

    @Override
    public final void onModelBound(EpoxyModel<?> epoxyModel, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        EmailPwdLoginFragment emailPwdLoginFragment = this.fragment;
        LoginInfo loginInfo = this.loginInfo;
        // This cast assumes the binder is only attached to data-binding LoginButtonItemBindingModel_ rows.
        // Any other model throws ClassCastException.
        LoginButtonItemBindingModel_ model = (LoginButtonItemBindingModel_) epoxyModel;
        View view = holder.getDataBinding().getRoot();
        LoginClickAction action = new LoginClickAction(model, emailPwdLoginFragment, loginInfo);
        ViewClickKt.click(view, 500L, v -> {
            action.invoke();
            return kotlin.Unit.INSTANCE;
        });
    }
}
