/*
 * Attaches a click action to the root view of a bound history item; the action is built only from
 * the bound model, so no screen reference is held.
 */
package com.health.yanhe.bloodpressure.activity;

import android.view.View;

import click.ViewClickHelper;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import models.BpHistoryItemModel;

public final class BpHistoryEpoxyHandler implements x0_2 {

    /**
     * The handler holds no state, so one shared instance serves every item.
     */
    public static final BpHistoryEpoxyHandler INSTANCE = new BpHistoryEpoxyHandler();

    @Override
    public final void h(u_2 model, Object boundObject, int position) {
        BpHistoryItemModel historyModel = (BpHistoryItemModel) model;
        j_2.a_2 holder = (j_2.a_2) boundObject;
        View root = holder.a.d_4;
        ViewClickHelper.setOnClick(root, false, new BpHistoryActivity$epoxyController$1$2$2$1$1$1$1(historyModel), 3);
    }
}
