/*
 * Tab click listener for the family warning list: it moves the view pager to this tab's index,
 * logs the click under the activity's log tag and hides the tab's badge. Each tab gets its own
 * instance, which holds that tab's index and badge view.
 */
package app.family;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.TabPagerBinding;
import logging.Logger3;

import com.health.yanhe.family.FamilyWarnListActivity;
import com.health.yanhe.newbase.BaseActivity;

public final class WarnTabClickListener implements View.OnClickListener {
    public final FamilyWarnListActivity activity;
    public final TabPagerBinding binding;
    public final AppCompatImageView badge;
    public final int index;

    @Override
    public final void onClick(View view) {
        TabPagerBinding binding = this.binding;
        int index = this.index;
        BaseActivity activity = this.activity;
        View badge = this.badge;
        binding.viewPager.setCurrentItem(index);
        // The log line includes the index, for example "tag click 2" for the tab at index 2.
        Logger3.tag(activity.getLogTag()).log("tag click " + index);
        // The tab's badge hides once the tab is tapped and nothing here shows it again.
        badge.setVisibility(View.GONE);
    }

    public WarnTabClickListener(TabPagerBinding tabPagerBinding, int index, FamilyWarnListActivity familyWarnListActivity, AppCompatImageView appCompatImageView) {
        this.binding = tabPagerBinding;
        this.index = index;
        this.activity = familyWarnListActivity;
        this.badge = appCompatImageView;
    }
}
