/*
 * Keeps the family screen's activity and, on each tap of its back arrow, finishes it so the screen
 * below shows again.
 */
package com.app.core.family;

import android.view.View;

import com.health.yanhe.family.FamilyAttentionActivity;

/** The family screen's back arrow: closes it. */
public final class FamilyAttentionBackListener implements View.OnClickListener {
    public final FamilyAttentionActivity activity;

    public FamilyAttentionBackListener(FamilyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
