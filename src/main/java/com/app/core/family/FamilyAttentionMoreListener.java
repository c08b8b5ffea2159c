package com.app.core.family;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.family.FamilyAttentionActivity;

/** The family screen's title button beside the unread dot: opens the family messages. */
public final class FamilyAttentionMoreListener implements View.OnClickListener {
    public final FamilyAttentionActivity activity;

    public FamilyAttentionMoreListener(FamilyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ARouter.getInstance().build("/family/message").navigation(activity);
    }
}
