package com.app.core.family;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.family.FamilyHealthActivity;

/** After the tab views are set up, the selected tab (the first page at start) is marked. */
public final class FamilyHealthTabInitRunnable implements Runnable {
    public final FamilyHealthActivity activity;

    public FamilyHealthTabInitRunnable(FamilyHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TabLayout tabs = activity.binding.tabHealth;
        FamilyHealthTabSelectedListener.mark(tabs.getTabAt(tabs.getSelectedTabPosition()), true);
    }
}
