/*
 * Sets a click action on the root view of a bound blood-pressure month or year item, so one class
 * serves both screens. The int type fixed at construction decides which fragment class the stored
 * Fragment is cast to and which click action is built. Both actions receive the same BpDataState.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;

import androidx.fragment.app.Fragment;

import click.ViewClickHelper;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import app.zennevik.BpDataState;

public final class BpMonthYearEpoxyHandler implements x0_2 {
    /**
     * Only 0 selects the month screen; every other value, including negative ones, falls to the
     * year branch.
     */
    public final int type;
    public final Fragment fragment;
    public final BpDataState state;

    public BpMonthYearEpoxyHandler(Fragment fragment, BpDataState state, int type) {
        this.type = type;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void h(u_2 model, Object boundObject, int position) {
        switch (type) {
            case 0:
                {
                    // This cast throws ClassCastException if a type of 0 was paired with a
                    // fragment that is not a BpMonthFrag2.
                    BpMonthFrag2 monthFragment = (BpMonthFrag2) fragment;
                    j_2.a_2 holder = (j_2.a_2) boundObject;
                    View root = holder.a.d_4;
                    ViewClickHelper.setOnClick(root, false, new BpMonthFrag2$epoxyController$1$4$4$1$1(monthFragment, state), 3);
                    return;
                }
            default:
                {
                    BpYearFrag2 yearFragment = (BpYearFrag2) fragment;
                    j_2.a_2 holder = (j_2.a_2) boundObject;
                    View root = holder.a.d_4;
                    ViewClickHelper.setOnClick(root, false, new BpYearFrag2$epoxyController$1$4$4$1$1(yearFragment, state), 3);
                    return;
                }
        }
    }
}
