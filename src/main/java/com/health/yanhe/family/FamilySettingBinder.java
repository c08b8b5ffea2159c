/*
 * Attaches a click handler holding the bound model to the tv_setting text of a row, and sets no
 * text or state. The single INSTANCE can be shared because the binder has no fields.
 */
package com.health.yanhe.family;

import android.widget.TextView;

import models.FamilySettingItemModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import extensions.ViewClickHelper;

// Binds the click on the setting entry of the family home.
public final class FamilySettingBinder implements x0_2 {

    public static final FamilySettingBinder INSTANCE = new FamilySettingBinder();

    @Override
    public final void h(u_2 model, Object obj, int position) {
        FamilySettingItemModel familySettingItemModel = (FamilySettingItemModel) model;
        TextView setting = (TextView) ((a_2) obj).a.d_4.findViewById(R.id.tv_setting);
        ViewClickHelper.setOnClick(setting, false, new FamilyHomeFragment$epoxyController$1$1$4$1$1(familySettingItemModel), 3);
    }
}
