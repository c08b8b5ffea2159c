/*
 * Attaches a click action to the root view of each item in the dial customization list, built from
 * the owning fragment and the bound object. The model and position arguments are not used.
 */
package com.health.yanhe.mine.store2;

import android.view.View;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import viewclick.ViewClickHelper;

public final class DialCustomItemBinder implements x0_2 {
    public final DialCustomFragment fragment;

    public DialCustomItemBinder(DialCustomFragment dialCustomFragment) {
        this.fragment = dialCustomFragment;
    }

    @Override
    public final void h(u_2 epoxyModel, Object boundObject, int position) {
        final DialCustomFragment fragment = this.fragment;
        // The cast expects every bound object passed here to be a j_2.a_2; any other type throws
        // ClassCastException before a handler is attached.
        final j_2.a_2 epoxyViewHolder = (j_2.a_2) boundObject;
        View view = epoxyViewHolder.a.d_4;
        // Makes the whole item root clickable; 3 is the default-argument mask
        ViewClickHelper.setOnClick(view, false, new DialCustomFragment$epoxyController$1$2$1$1$1$1(fragment, epoxyViewHolder), 3);
    }
}
