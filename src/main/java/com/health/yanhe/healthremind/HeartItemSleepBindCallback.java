/*
 * Epoxy bind listener for a remind subtitle row with the same shape as HeartItemO2BindCallback. It
 * takes a TitleInfo, a LifecycleCoroutineScope, the Y007HealthRemindActivity and a one-argument
 * function at construction, and null-checks them on each bind. The only difference is the action
 * object it gives ViewClickHelper along with the row's root view.
 */
package com.health.yanhe.healthremind;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.epoxy.models.RemindSubtitleConfigItemBindingModel;
import model.TitleInfo;
import ui2.ViewClickHelper;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HeartItemSleepBindCallback implements OnModelBoundListener {
    public final TitleInfo titleInfo;

    public final LifecycleCoroutineScope scope;

    public final Y007HealthRemindActivity activity;

    /**
     * Stored as a raw Function1, so the compiler does not check its argument or result types.
     */
    public final Function1 action;

    public HeartItemSleepBindCallback(TitleInfo titleInfo, LifecycleCoroutineScope scope, Y007HealthRemindActivity y007HealthRemindActivity, Function1 action) {
        this.titleInfo=titleInfo;
        this.scope=scope;
        this.activity= y007HealthRemindActivity;
        this.action=action;
    }


    @Override
    public final void onModelBound(EpoxyModel model,Object object, int position) {
        TitleInfo titleInfo = this.titleInfo;
        LifecycleCoroutineScope scope = this.scope;
        Y007HealthRemindActivity y007HealthRemindActivity = this.activity;
        Function1 action = this.action;



        // Throws ClassCastException unless the model is a RemindSubtitleConfigItemBindingModel and
        // the holder a DataBindingHolder.
        RemindSubtitleConfigItemBindingModel model2=(RemindSubtitleConfigItemBindingModel) model;
        DataBindingEpoxyModel.DataBindingHolder view=(DataBindingEpoxyModel.DataBindingHolder) object;

        // Any null constructor argument makes these checks throw here, at bind time.
        Intrinsics.checkNotNullParameter(titleInfo, "$titleInfo");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(y007HealthRemindActivity, "$activity");
        Intrinsics.checkNotNullParameter(action, "$action");
        View view2 = view.getDataBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view2, "view.dataBinding.root");
        // A fresh action object per bind captures the holder and model of this bind plus the four
        // stored values.
        ViewClickHelper.click$default(view2, false, new HealthRemindHelper$getHeartItemSleep$2$1$1(view, titleInfo, scope, y007HealthRemindActivity, model2, action), 3);
    }
}
