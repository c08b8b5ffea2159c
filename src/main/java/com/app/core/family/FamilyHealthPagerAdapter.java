/*
 * Pages come from the activity's fragments list and titles from its tabTitleRes string ids, both
 * read at each call.
 */
package com.app.core.family;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.health.yanhe.family.FamilyHealthActivity;

/** The member health screen's pages: the activity's fragments under the tab titles, entry by entry. */
public final class FamilyHealthPagerAdapter extends FragmentPagerAdapter {
    public final FamilyHealthActivity activity;

    public FamilyHealthPagerAdapter(FamilyHealthActivity activity, FragmentManager manager) {
        // With this behaviour only the shown page reaches onResume, so a page that loads there, as
        // FamilyHealthPageFragment does, asks the server only when shown.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
        // tabTitleRes needs an entry for every fragment, or this index runs past the array's end.
        return activity.getString(activity.tabTitleRes[position]);
    }
}
