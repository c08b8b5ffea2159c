package com.health.yanhe.bloodpressure.activity;

import android.view.View;

import click.ViewClickHelper;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import app.epoxy.models.VipDataExportModel;

public final class BpHistoryExportEpoxyHandler implements x0_2 {
    public final BpHistoryExportActivity activity;

    public BpHistoryExportEpoxyHandler(BpHistoryExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h(u_2 model, Object boundObject, int position) {
        VipDataExportModel exportModel = (VipDataExportModel) model;
        j_2.a_2 holder = (j_2.a_2) boundObject;
        View root = holder.a.d_4;
        // The listener keeps both the bound row's export model and the activity, so each click
        // acts on its own row's item.
        ViewClickHelper.setOnClick(root, false, new BpHistoryExportActivity$epoxyController$1$6$1$1(exportModel, activity), 3);
    }
}
