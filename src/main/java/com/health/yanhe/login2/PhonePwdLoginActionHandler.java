package com.health.yanhe.login2;

import android.app.Activity;
import android.view.View;

import action.ClickAction;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.x0_2;

import functions.Action;
import helper.ActivityHelper;
import models.LoginInfoItemModel;
import ui2.ViewClickHelper;

/**
 * One class serves two roles, so the types of target and extra depend on which role the instance
 * was built for. Each method casts them in its own way.
 */
public final class PhonePwdLoginActionHandler implements ClickAction, x0_2 {
    public final Object extra;
    public final Object target;

    public PhonePwdLoginActionHandler(Object obj, Object obj2) {
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void h(EpoxyModel epoxyModel, Object obj, int i) {
        // In the row-binder role, target must be a PhonePwdLoginFragment and extra a LoginInfo.
        PhonePwdLoginFragment fragment = (PhonePwdLoginFragment) this.target;
        LoginInfo loginInfo = (LoginInfo) this.extra;
        LoginInfoItemModel model = (LoginInfoItemModel) epoxyModel;
        DataBindingEpoxyModel.DataBindingHolder binder = (DataBindingEpoxyModel.DataBindingHolder) obj;
        View view = binder.getDataBinding().getRoot();
        ViewClickHelper.setClickListener(view, false, new PhonePwdLoginFragment$epoxyController$1$8$1$1(model, fragment, loginInfo), 3);
    }

    @Override
    public final void onClick(View view) {
        // In the click-action role, target must be an Action and extra an Activity. The action
        // runs before afterHide.
        Action hideAction = (Action) this.target;
        Activity activity = (Activity) this.extra;
        hideAction.invoke();
        ActivityHelper.afterHide(activity);
    }
}
