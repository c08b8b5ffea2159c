/*
 * Serves two callbacks from one object that holds a single Fragment. Visibility changes are
 * forwarded to a heart day fragment, and h installs a click action on a blood-pressure month item.
 * Each method casts the same field to a different fragment class, so a method works only when the
 * stored fragment is of the class it casts to.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;

import androidx.fragment.app.Fragment;

import click.ViewClickHelper;

import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.base2.BaseHealthDataDayFragment;

public final class HeartDayMonthEpoxyHandler implements x0_2, b1_2 {
    public final Fragment fragment;

    public HeartDayMonthEpoxyHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(u_2 model, Object boundObject, int visibilityState) {
        BaseHealthDataDayFragment dayFragment = (HeartDayFrag2) fragment;
        v0_2 holder = (v0_2) boundObject;
        // A visibilityState of 1 is passed as false and every other value as true, together with
        // whatever holder.c() returns.
        dayFragment.onItemVisibilityChanged(visibilityState != 1, holder.c());
    }

    @Override
    public final void h(u_2 model, Object boundObject, int position) {
        BpMonthFrag2 monthFragment = (BpMonthFrag2) fragment;
        j_2.a_2 holder = (j_2.a_2) boundObject;
        View root = holder.a.d_4;
        ViewClickHelper.setOnClick(root, false, new BpMonthFrag2$epoxyController$1$5$1$1(monthFragment), 3);
    }
}
