/*
 * Copies a changed user onto the profile screen's view model, updating the head image URL and the
 * weight subtitle each time a new user value arrives.
 */
package com.health.yanhe.mine;

import androidx.lifecycle.Observer;

import com.health.yanhe.module.bean.UserBean;
import kotlin.jvm.internal.Intrinsics;

public final class PeopleInfoUserObserver implements Observer {
    public final PeopleInfoActivity activity;

    public PeopleInfoUserObserver(PeopleInfoActivity peopleInfoActivity) {
        this.activity = peopleInfoActivity;
    }

    @Override
    public final void onChanged(Object value) {
        PeopleInfoActivity peopleInfoActivity = this.activity;
        // The observed value must be a UserBean.User, or the cast throws ClassCastException.
        UserBean.User user = (UserBean.User) value;
        Intrinsics.checkNotNullParameter(peopleInfoActivity, "this$0");
        UserInfoViewModel viewModel = peopleInfoActivity.getViewModel();
        String headImgUrl = user.getHeadImgUrl();
        if (headImgUrl == null) {
            headImgUrl = "";
        }
        viewModel.updateHeadUrl(headImgUrl);
        UserInfoViewModel viewModel2 = peopleInfoActivity.getViewModel();
        UserItemType userItemType = UserItemType.weight;
        // An empty or zero weight is shown as blank
        String nweight = (user.getNweight() == null || Intrinsics.areEqual("", user.getNweight()) || Float.parseFloat(user.getNweight()) == 0.0f) ? "" : user.getNweight();
        Intrinsics.checkNotNullExpressionValue(nweight, "if (null == user.nweight\u2026 0F) \"\" else user.nweight");
        viewModel2.updateSubTitle(userItemType, nweight);
    }
}
