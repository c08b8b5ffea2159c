/*
 * Connects the blood-pressure screen's layout to its activity. The constructor looks up each
 * required view by id and casts it into the activity's fields: back and more icons, title text,
 * tab layout, pager and bottom navigation bar. Both icons route their clicks through debounced
 * listeners to the activity's onViewClicked(View). unbind() nulls the six fields and removes both
 * listeners exactly once; a second call throws IllegalStateException.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

public class BPActivity_ViewBinding implements Unbinder {
    public BPActivity activity;
    /**
     * Held only so unbind() can detach the back button's listener; moreView serves the same
     * purpose for the more button.
     */
    public View backView;
    public View moreView;

    public BPActivity_ViewBinding(final BPActivity activity, View view) {
        this.activity = activity;
        // The view serves two bindings, field and click, which is why the error text names both
        // the field and the method.
        View backButton = Utils.findRequiredView(view, R.id.iv_bp_back, "field 'ivBpBack' and method 'onViewClicked'");
        activity.ivBpBack = Utils.castView(backButton, R.id.iv_bp_back, "field 'ivBpBack'", ImageView.class);
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The clicked view is forwarded so the activity can distinguish the back icon from
                // the more icon in one handler.
                activity.onViewClicked(view2);
            }
        });
        activity.tvBpName = Utils.castView(Utils.findRequiredView(view, R.id.tv_bp_name, "field 'tvBpName'"), R.id.tv_bp_name, "field 'tvBpName'", TextView.class);
        View moreButton = Utils.findRequiredView(view, R.id.iv_bp_more, "field 'ivBpMore' and method 'onViewClicked'");
        activity.ivBpMore = Utils.castView(moreButton, R.id.iv_bp_more, "field 'ivBpMore'", ImageView.class);
        this.moreView = moreButton;
        moreButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
        activity.bpTab = Utils.castView(Utils.findRequiredView(view, R.id.bp_tab, "field 'bpTab'"), R.id.bp_tab, "field 'bpTab'", TabLayout.class);
        activity.bpVp = Utils.castView(Utils.findRequiredView(view, R.id.bp_vp, "field 'bpVp'"), R.id.bp_vp, "field 'bpVp'", NoScrollViewPager.class);
        // castView fails if the layout declares a different widget type under this id, so the
        // layout and the BottomNavigationBar field type must agree.
        activity.bottomNav = Utils.castView(Utils.findRequiredView(view, R.id.bottom_nav, "field 'bottomNav'"), R.id.bottom_nav, "field 'bottomNav'", BottomNavigationBar.class);
    }

    @Override
    public void unbind() {
        BPActivity bPActivity = this.activity;
        // Clearing activity before anything else makes this the one-shot guard: any later call
        // sees null and throws below.
        if (bPActivity != null) {
            this.activity = null;
            bPActivity.ivBpBack = null;
            bPActivity.tvBpName = null;
            bPActivity.ivBpMore = null;
            bPActivity.bpTab = null;
            bPActivity.bpVp = null;
            bPActivity.bottomNav = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
