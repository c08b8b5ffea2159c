/*
 * Feeds the family screen's pager from the activity's fragments and titles lists, read anew on
 * every call rather than held here.
 */
package com.app.core.family;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.health.yanhe.family.FamilyAttentionActivity;

/** The family screen's pages: the activity's fragments under its titles, entry by entry. */
public final class FamilyAttentionPagerAdapter extends FragmentPagerAdapter {
    public final FamilyAttentionActivity activity;

    public FamilyAttentionPagerAdapter(FamilyAttentionActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed by the same position as getItem, so titles needs at least as many entries as
        // fragments or this get throws.
        return activity.titles.get(position);
    }
}
