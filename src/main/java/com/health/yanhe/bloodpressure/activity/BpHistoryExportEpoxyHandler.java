/*
 * When a data-export model is bound, sets a click action on its data-binding root that carries
 * both that model and the owning export activity.
 */
package com.health.yanhe.bloodpressure.activity;

import android.view.View;

import click.ViewClickHelper;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.epoxy.models.VipDataExportModel;

public final class BpHistoryExportEpoxyHandler implements OnModelBoundListener<VipDataExportModel, DataBindingEpoxyModel.DataBindingHolder> {
    public final BpHistoryExportActivity activity;

    public BpHistoryExportEpoxyHandler(BpHistoryExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModelBound(VipDataExportModel model, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        VipDataExportModel exportModel = model;
        View root = holder.getDataBinding().getRoot();
        // A new action is built on every bind, which ties the click to the model bound at that
        // moment.
        ViewClickHelper.onClick(root, false, new BpExportClickAction(exportModel, activity), 3);
    }
}
