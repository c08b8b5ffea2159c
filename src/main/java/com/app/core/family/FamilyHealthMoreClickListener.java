package com.app.core.family;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.family.FamilyHealthActivity;

/**
 * The member health screen's more button: opens the remark editor for the member, which answers
 * with result code 100 and the new remark (FamilyHealthActivity.onActivityResult).
 */
public final class FamilyHealthMoreClickListener implements View.OnClickListener {
    public final FamilyHealthActivity activity;

    public FamilyHealthMoreClickListener(FamilyHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ARouter.getInstance().build("/family/remarkedit")
                .withSerializable("name", activity.followUser)
                .withString("head_url", activity.headUrl)
                .withInt("user_id", activity.userId)
                .navigation(activity, 100);
    }
}
