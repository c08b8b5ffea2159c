/*
 * Attaches a click action to the root view of a bound blood-pressure day item, passing along the
 * day fragment and the blood-pressure state captured when this handler was built.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;

import click.ViewClickHelper;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import app.zennevik.BpDataState;

public final class BpDayEpoxyHandler implements x0_2 {
    public final BpDayFrag2 fragment;
    public final BpDataState state;

    public BpDayEpoxyHandler(BpDayFrag2 fragment, BpDataState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void h(u_2 model, Object boundObject, int position) {
        // The bound object is cast to j_2.a_2 without a check, so any other holder type throws
        // ClassCastException here.
        j_2.a_2 holder = (j_2.a_2) boundObject;
        View root = holder.a.d_4;
        ViewClickHelper.setOnClick(root, false, new BpDayFrag2$epoxyController$1$4$5$1$1(fragment, state), 3);
    }
}
