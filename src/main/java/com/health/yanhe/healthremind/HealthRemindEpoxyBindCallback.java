/*
 * Epoxy bind listener for remind subtitle rows. It keeps the TitleInfo and
 * Y007HealthRemindActivity given at construction. On each bind it passes the row's root view to
 * ViewClickHelper with an action object built from the holder, the title info, the activity and
 * the bound model.
 */
package com.health.yanhe.healthremind;

import android.view.View;

import app.epoxy.models.RemindSubtitleConfigItemBindingModel;
import model.TitleInfo;
import ui2.ViewClickHelper;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.jvm.internal.Intrinsics;

public final class HealthRemindEpoxyBindCallback implements OnModelBoundListener {
    public final TitleInfo titleInfo;

    public final Y007HealthRemindActivity activity;

    public HealthRemindEpoxyBindCallback(TitleInfo titleInfo, Y007HealthRemindActivity y007HealthRemindActivity) {
        this.titleInfo=titleInfo;
        this.activity= y007HealthRemindActivity;
    }
    @Override
    public final void onModelBound(EpoxyModel model,Object object, int position) {
         TitleInfo titleInfo = this.titleInfo;
        Y007HealthRemindActivity y007HealthRemindActivity = this.activity;
        // These casts throw ClassCastException unless the model is a
        // RemindSubtitleConfigItemBindingModel held in a DataBindingHolder.
        RemindSubtitleConfigItemBindingModel remindSubtitleConfigItemBindingModel=(RemindSubtitleConfigItemBindingModel) model;
        DataBindingEpoxyModel.DataBindingHolder view=(DataBindingEpoxyModel.DataBindingHolder) object;
        // The stored references are null-checked on every bind, so a null passed to the
        // constructor only fails when a row is bound.
        Intrinsics.checkNotNullParameter(titleInfo, "$titleInfo");
        Intrinsics.checkNotNullParameter(y007HealthRemindActivity, "this$0");
        View view2 = view.getDataBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view2, "view.dataBinding.root");
        ViewClickHelper.click$default(view2, false, new Y007HealthRemindActivity$epoxyController$1$5$2$1$1(view, titleInfo, y007HealthRemindActivity, remindSubtitleConfigItemBindingModel), 3);
    }
}
