/*
 * Keeps the member health activity it was built with and, on each tap, finishes it; the tapped
 * view is not read.
 */
package com.app.core.family;

import android.view.View;

import com.health.yanhe.family.FamilyHealthActivity;

/** The member health screen's back arrow: closes the screen. */
public final class FamilyHealthBackClickListener implements View.OnClickListener {
    public final FamilyHealthActivity activity;

    public FamilyHealthBackClickListener(FamilyHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
