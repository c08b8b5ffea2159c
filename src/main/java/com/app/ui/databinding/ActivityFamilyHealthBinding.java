/*
 * Finds the member health screen's views by id once, when inflated, and keeps them as fields so
 * the activity and its listeners reach them without further lookups.
 */
package com.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * Binding of layout/activity_family_health.xml: back and more buttons, the member's card (picture,
 * name, height, weight, last update) and the data tabs over their pages.
 */
public final class ActivityFamilyHealthBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final ImageView ivMore;
    public final QMUIConstraintLayout clInfo;
    /**
     * FamilyHeadLoadListener puts the loaded picture here, or pic_mine_icon when the load fails.
     */
    public final ImageView ivHead;
    public final TextView tvName;
    public final TextView tvHeight;
    public final TextView tvWeight;
    public final TextView tvTime;
    /**
     * Its selected tab is marked by FamilyHealthTabInitRunnable at start and by
     * FamilyHealthTabSelectedListener on each change.
     */
    public final TabLayout tabHealth;
    public final NoScrollViewPager vpHealth;

    /**
     * findViewById gives null for an id the layout lacks, and the field then holds null, as
     * nothing here checks.
     */
    private ActivityFamilyHealthBinding(View rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.iv_back);
        this.ivMore = rootView.findViewById(R.id.iv_more);
        this.clInfo = rootView.findViewById(R.id.cl_info);
        this.ivHead = rootView.findViewById(R.id.iv_head);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvHeight = rootView.findViewById(R.id.tv_height);
        this.tvWeight = rootView.findViewById(R.id.tv_weight);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.tabHealth = rootView.findViewById(R.id.tab_health);
        this.vpHealth = rootView.findViewById(R.id.vp_health);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityFamilyHealthBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root tag's layout params are not
        // applied until the root is added to a parent.
        return new ActivityFamilyHealthBinding(inflater.inflate(R.layout.activity_family_health, null, false));
    }
}
