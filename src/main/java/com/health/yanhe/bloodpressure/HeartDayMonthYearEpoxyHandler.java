/*
 * Attaches a click action to the root view of a bound heart-rate item for the day, month or year
 * screen. The type fixed at construction picks the branch. That branch casts the stored Fragment
 * to the matching screen class and builds that screen's click action with the shared
 * ZenneVikState.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;

import androidx.fragment.app.Fragment;

import click.ViewClickHelper;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import app.zennevik.ZenneVikState;

public final class HeartDayMonthYearEpoxyHandler implements x0_2 {
    /**
     * 0 means day, 1 means month, and any other value means year; the value must agree with the
     * fragment's class or the cast in h fails.
     */
    public final int type;
    public final Fragment fragment;
    public final ZenneVikState state;

    public HeartDayMonthYearEpoxyHandler(Fragment fragment, ZenneVikState state, int type) {
        this.type = type;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void h(u_2 model, Object boundObject, int position) {
        switch (type) {
            case 0:
                {
                    HeartDayFrag2 dayFragment = (HeartDayFrag2) fragment;
                    // Every branch reads the root view from the holder in the same way; only the
                    // fragment cast and the action class differ between them.
                    j_2.a_2 holder = (j_2.a_2) boundObject;
                    View root = holder.a.d_4;
                    ViewClickHelper.setOnClick(root, false, new HeartDayFrag2$epoxyController$1$3$6$1$1(dayFragment, state), 3);
                    return;
                }
            case 1:
                {
                    HeartMonthFrag2 monthFragment = (HeartMonthFrag2) fragment;
                    j_2.a_2 holder = (j_2.a_2) boundObject;
                    View root = holder.a.d_4;
                    ViewClickHelper.setOnClick(root, false, new HeartMonthFrag2$epoxyController$1$3$4$1$1(monthFragment, state), 3);
                    return;
                }
            default:
                {
                    HeartYearFrag2 yearFragment = (HeartYearFrag2) fragment;
                    j_2.a_2 holder = (j_2.a_2) boundObject;
                    View root = holder.a.d_4;
                    ViewClickHelper.setOnClick(root, false, new HeartYearFrag2$epoxyController$1$3$4$1$1(yearFragment, state), 3);
                    return;
                }
        }
    }
}
