/*
 * Posted after a tab view is laid out, it clears that view's selected state and sets half alpha,
 * the same look FamilyHealthTabSelectedListener.mark gives an unselected tab.
 */
package com.app.core.family;

import com.app.ui.databinding.MineFamilyHealthTabBinding;
import com.health.yanhe.family.FamilyHealthActivity;

/** After layout, a freshly added tab view starts faded (unselected). */
public final class FamilyHealthTabPostRunnable implements Runnable {
    public final FamilyHealthActivity activity;
    public final MineFamilyHealthTabBinding tabBinding;

    public FamilyHealthTabPostRunnable(FamilyHealthActivity activity, MineFamilyHealthTabBinding tabBinding) {
        this.activity = activity;
        this.tabBinding = tabBinding;
    }

    @Override
    public void run() {
        tabBinding.getRoot().setSelected(false);
        tabBinding.getRoot().setAlpha(0.5f);
    }
}
