package com.app.core.family;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.family.FamilyHealthActivity;

/** Marks the chosen tab of the member health screen and unmarks the one left. */
public final class FamilyHealthTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final FamilyHealthActivity activity;

    public FamilyHealthTabSelectedListener(FamilyHealthActivity activity) {
        this.activity = activity;
    }

    /** A tab's custom view: full strength when selected, faded otherwise. */
    static void mark(TabLayout.Tab tab, boolean selected) {
        if (tab != null && tab.getCustomView() != null) {
            tab.getCustomView().setSelected(selected);
            tab.getCustomView().setAlpha(selected ? 1f : 0.5f);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mark(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        mark(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
