/*
 * Makes three views of one row clickable: the subtitle, the red dot and the title. Each gets a
 * shared singleton handler, so no data from the model or the row reaches the handlers.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.TextView;

import models.FamilyRedDotItemModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import extensions.ViewClickHelper;

// Binds the clicks of the "my family" entry, its title and its red dot.
public final class FamilyRedDotBinder implements x0_2 {

    /**
     * One shared instance is enough because the binder has no fields.
     */
    public static final FamilyRedDotBinder INSTANCE = new FamilyRedDotBinder();

    @Override
    public final void h(u_2 model, Object obj, int position) {
        // The cast enforces the model type; any other model throws ClassCastException.
        FamilyRedDotItemModel familyRedDotItemModel = (FamilyRedDotItemModel) model;
        a_2 epoxyModelBinder = (a_2) obj;
        TextView mineFamily = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_sub_title);
        TextView textView = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_title);
        View ivRed = epoxyModelBinder.a.d_4.findViewById(R.id.iv_red);
        // The subtitle, the dot and the title each get a different handler instance, so each view
        // can trigger its own action even though none of them takes arguments.
        ViewClickHelper.setOnClick(mineFamily, false, FamilyHomeFragment$epoxyController$1$1$2$1$1.INSTANCE, 3);
        ViewClickHelper.setOnClick(ivRed, false, FamilyHomeFragment$epoxyController$1$1$2$1$2.INSTANCE, 3);
        ViewClickHelper.setOnClick(textView, false, FamilyHomeFragment$epoxyController$1$1$2$1$3.INSTANCE, 3);
    }
}
