/*
 * Fills a followed-user row of the mine list. It loads the avatar, sets the name and account text,
 * and makes the row clickable with a handler holding the model and the fragment. The fragment and
 * the FollowUserInfok are fixed at construction. The FollowUserInfok only supplies the user id for
 * the fallback name; everything else is read from the model.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.TextView;

import models.FamilyMineUserItemModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

import extensions.ViewClickHelper;

// Binds a followed user item of the mine list; falls back to a default name plus user id when no name is set.
public final class FamilyMineInfoBinder implements x0_2 {

    public final FamilyMineFragment fragment;

    public final FollowUserInfok info;

    public FamilyMineInfoBinder(FamilyMineFragment fragment, FollowUserInfok info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void h(u_2 model, Object obj, int position) {
        FamilyMineFragment familyMineFragment = this.fragment;
        FollowUserInfok followUserInfok = this.info;
        FamilyMineUserItemModel familyMineUserItemModel = (FamilyMineUserItemModel) model;
        a_2 epoxyModelBinder = (a_2) obj;
        // The avatar is loaded first, before any text view is looked up.
        FamilyMineFragment.loadAvatar(familyMineFragment, epoxyModelBinder, familyMineUserItemModel.item.getImgUrl());
        TextView textView = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_name);
        TextView textView2 = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_account);
        View view = epoxyModelBinder.a.d_4;
        ViewClickHelper.setOnClick(view, false, new FamilyMineFragment$epoxyController$1$4$1$1$1$1(familyMineUserItemModel, familyMineFragment), 3);
        String otherNameText = familyMineUserItemModel.item.getOtherNameText();
        // Only an empty name triggers the fallback. A null from getOtherNameText would throw on
        // length().
        if (otherNameText.length() == 0) {
            // The fallback is FA0105 followed directly by the id, so id 7 gives that string then
            // "7". The id comes from info, not from the model item.
            otherNameText = epoxyModelBinder.a.d_4.getContext().getString(R.string.FA0105) + followUserInfok.getUserId();
        }
        textView.setText(otherNameText);
        textView2.setText(familyMineUserItemModel.item.getAccountText());
    }
}
