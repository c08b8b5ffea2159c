/*
 * Epoxy binder for one followed-user row in the family list. It finds the name and account
 * TextViews in the bound holder's view, fills them from the model's item and loads the avatar
 * through the fragment. The follow info given to the constructor is used only to build the
 * fallback name.
 */
package app.family;

import android.widget.TextView;

import app.epoxy.models.FamilyMineModel;

import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.FamilyMineFragment;
import com.health.yanhe.net.api.respond.FollowUserInfok;

public final class FamilyMineBinder implements x0_2 {
    public final FamilyMineFragment fragment;
    public final FollowUserInfok info;

    @Override
    public final void h(u_2 model, Object boundObject, int position) {
        FamilyMineFragment fragment = this.fragment;
        FollowUserInfok info = this.info;
        FamilyMineModel mineModel = (FamilyMineModel) model;
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) boundObject;
        TextView nameView = (TextView) holder.a.d_4.findViewById(R.id.tv_name);
        TextView accountView = (TextView) holder.a.d_4.findViewById(R.id.tv_account);
        String otherNameText = mineModel.item.getOtherNameText();
        // without an other-name text, show the default label followed by the followed user
        nameView.setText(otherNameText.length() == 0
                ? holder.a.d_4.getContext().getString(R.string.FA0105) + info.getFollowUser() : otherNameText);
        // The account text always comes from the item; there is no fallback for it.
        accountView.setText(mineModel.item.getAccountText());
        // The avatar load goes through a static fragment helper that receives the whole holder,
        // not just an image view.
        FamilyMineFragment.loadAvatar(fragment, holder, mineModel.item.getImgUrl());
    }

    public FamilyMineBinder(FamilyMineFragment familyMineFragment, FollowUserInfok followUserInfok) {
        this.fragment = familyMineFragment;
        this.info = followUserInfok;
    }
}
