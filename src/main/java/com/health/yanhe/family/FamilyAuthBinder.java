/*
 * Fills a title row for one family member. It puts the text from userInfo.getOtherNameTextXML()
 * into the title view and attaches a click handler, built from the model, to the subtitle view.
 * Views are found under epoxyModelBinder.a.d_4, and nothing is kept between calls.
 */
package com.health.yanhe.family;

import android.widget.TextView;

import app.epoxy.models.FamilyHealthDataTitleItemModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import extensions.ViewClickHelper;

// Binds the title and the authorization entry of a health data title item.
public final class FamilyAuthBinder implements x0_2 {

    /**
     * One shared instance serves every bound row, which works because the binder has no fields.
     */
    public static final FamilyAuthBinder INSTANCE = new FamilyAuthBinder();

    @Override
    public final void h(u_2 model, Object obj, int position) {
        // Both casts throw ClassCastException if this binder is attached to any other model type.
        FamilyHealthDataTitleItemModel familyHealthDataTitleItemModel = (FamilyHealthDataTitleItemModel) model;
        a_2 epoxyModelBinder = (a_2) obj;
        TextView textView = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_sub_title);
        ((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_title)).setText(familyHealthDataTitleItemModel.userInfo.getOtherNameTextXML());
        // The handler captures the model, so each click sees the item bound in this call.
        ViewClickHelper.setOnClick(textView, false, new FamilyHomeFragment$epoxyController$1$2$2$1(familyHealthDataTitleItemModel), 3);
    }
}
