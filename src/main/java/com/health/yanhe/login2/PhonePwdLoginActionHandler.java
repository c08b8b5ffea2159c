/*
 * Plays one of two roles, set by what it is built with. As an Epoxy bind listener, it gives each
 * bound login button row a click handler that runs a LoginCheckAction built from the row's model,
 * the PhonePwdLoginFragment and the LoginInfo. As a plain click listener, it runs a callback and
 * then hides the soft keyboard. The untyped target and extra fields are cast for each role, so a
 * handler built for one role throws ClassCastException when used in the other.
 */
package com.health.yanhe.login2;

import android.app.Activity;
import android.view.View;


import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import extensions.ViewClickKt;
import keyboard.KeyboardHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epoxy.models.LoginButtonItemBindingModel_;

public final class PhonePwdLoginActionHandler implements View.OnClickListener, OnModelBoundListener<EpoxyModel<?>, DataBindingEpoxyModel.DataBindingHolder> {
    public final Object extra;
    public final Object target;

    public PhonePwdLoginActionHandler(Object target, Object extra) {
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onModelBound(EpoxyModel<?> epoxyModel, DataBindingEpoxyModel.DataBindingHolder binder, int position) {
        // In the bind role, target must be the fragment and extra the LoginInfo.
        PhonePwdLoginFragment fragment = (PhonePwdLoginFragment) this.target;
        LoginInfo loginInfo = (LoginInfo) this.extra;
        LoginButtonItemBindingModel_ model = (LoginButtonItemBindingModel_) epoxyModel;
        View view = binder.getDataBinding().getRoot();
        LoginCheckAction action = new LoginCheckAction(model, fragment, loginInfo);
        ViewClickKt.click(view, 500L, v -> {
            action.invoke();
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public final void onClick(View view) {
        // In the click-action role, target must be an Action and extra an Activity. The action
        // runs before the keyboard is hidden.
        Function0<Unit> hideAction = (Function0<Unit>) this.target;
        Activity activity = (Activity) this.extra;
        hideAction.invoke();
        KeyboardHelper.hide(activity);
    }
}
