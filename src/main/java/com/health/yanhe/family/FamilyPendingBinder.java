/*
 * Fills a pending-request row in the mine list with the name, account and avatar from the model.
 * It also sets separate handlers on the agree text and the cancel icon. The fragment and
 * FollowUserInfok come in at construction; the info only supplies the user id when the model has
 * no name.
 */
package com.health.yanhe.family;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.epoxy.models.FamilyMineUserAgreeItemBindingModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

import extensions.ViewClickHelper;

// Binds a pending request item with agree and decline actions.
public final class FamilyPendingBinder implements x0_2 {

    /**
     * Passed to the decline handler and to the avatar loader; the agree handler does not receive
     * it.
     */
    public final FamilyMineFragment fragment;

    public final FollowUserInfok info;

    public FamilyPendingBinder(FamilyMineFragment fragment, FollowUserInfok info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void h(u_2 model, Object obj, int position) {
        FamilyMineFragment familyMineFragment = this.fragment;
        FollowUserInfok followUserInfok = this.info;
        FamilyMineUserAgreeItemBindingModel familyMineUserAgreeItemBindingModel = (FamilyMineUserAgreeItemBindingModel) model;
        a_2 epoxyModelBinder = (a_2) obj;
        TextView textView = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_name);
        TextView textView2 = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_account);
        // tv_agree and iv_cancel are looked up separately so that each can get its own handler.
        TextView tvAgree = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_agree);
        AppCompatImageView tvDisAgree = (AppCompatImageView) epoxyModelBinder.a.d_4.findViewById(R.id.iv_cancel);
        // The agree handler captures only the model, while the decline handler on iv_cancel also
        // gets the fragment.
        ViewClickHelper.setOnClick(tvAgree, false, new FamilyMineFragment$epoxyController$1$2$3$1$1(familyMineUserAgreeItemBindingModel), 3);
        ViewClickHelper.setOnClick(tvDisAgree, false, new FamilyMineFragment$epoxyController$1$2$3$1$2(familyMineFragment, familyMineUserAgreeItemBindingModel), 3);
        // Uses the NoMark name text, unlike the followed-user rows, which use getOtherNameText.
        String otherNameTextNoMark = familyMineUserAgreeItemBindingModel.item.getOtherNameTextNoMark();
        if (otherNameTextNoMark.length() == 0) {
            // An empty name becomes FA0105 plus the user id from info, with no separator; id 15
            // yields that string then "15".
            otherNameTextNoMark = epoxyModelBinder.a.d_4.getContext().getString(R.string.FA0105) + followUserInfok.getUserId();
        }
        textView.setText(otherNameTextNoMark);
        textView2.setText(familyMineUserAgreeItemBindingModel.item.getAccountText());
        // The avatar is loaded last, after both text views are filled.
        FamilyMineFragment.loadAvatar(familyMineFragment, epoxyModelBinder, familyMineUserAgreeItemBindingModel.item.getImgUrl());
    }
}
