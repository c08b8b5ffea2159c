/*
 * Epoxy bind listener for HealthAnalysisHomeModel rows, shared through one static instance. On
 * each bind it takes the row's data-binding root view and passes it to ViewClickHelper, along with
 * an action object built from the bound model.
 */
package com.health.yanhe.healthanalysis;

import android.view.View;

import app.epoxy.models.HealthAnalysisHomeModel;
import ui2.ViewClickHelper;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.jvm.internal.Intrinsics;

public final class HealthAnalysisBindCallback implements OnModelBoundListener {
    public static final HealthAnalysisBindCallback instance = new HealthAnalysisBindCallback();


    @Override
    public final void onModelBound(EpoxyModel model, Object data, int position) {
        // Both casts assume the listener is attached only to HealthAnalysisHomeModel rows held in
        // a DataBindingHolder; any other model or holder throws ClassCastException.
        HealthAnalysisHomeModel healthAnalysisHomeModel = (HealthAnalysisHomeModel) model;
        DataBindingEpoxyModel.DataBindingHolder view = (DataBindingEpoxyModel.DataBindingHolder) data;
        HealthAnalysisHomeActivity$epoxyController$1 controller = HealthAnalysisHomeActivity$epoxyController$1.INSTANCE;
        View view2 = view.getDataBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view2, "view.dataBinding.root");
        // A new action object is built on every bind, so it captures the model bound at this
        // moment.
        ViewClickHelper.click$default(view2, false, new HealthAnalysisHomeActivity$epoxyController$1$2$1$1$1(healthAnalysisHomeModel), 3);
    }
}
