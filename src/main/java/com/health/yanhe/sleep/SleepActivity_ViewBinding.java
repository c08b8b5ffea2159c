/*
 * Binds SleepActivity's back button, more button, tab layout and NoScrollViewPager by id. Both
 * buttons send clicks to target.onViewClicked through DebouncingOnClickListener, which ignores a
 * click that arrives while an earlier one is still being handled. The two clickable views are kept
 * in fields so unbind can remove their listeners and release the target.
 */
package com.health.yanhe.sleep;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

public class SleepActivity_ViewBinding implements Unbinder {
    public SleepActivity target;

    public View ivBackView;
    public View ivSleepMoreView;

    /**
     * The target is final so the anonymous listeners can capture it; they call it directly, not
     * through this.target.
     */
    public SleepActivity_ViewBinding(final SleepActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing view reports
        // both uses of the id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sleep_more, "field 'ivSleepMore' and method 'onViewClicked'");
        target.ivSleepMore = Utils.castView(view, R.id.iv_sleep_more, "field 'ivSleepMore'", ImageView.class);
        ivSleepMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab layout and pager are bound without click handling; either lookup throws if its
        // id is missing or has the wrong type.
        target.sleepTab = Utils.castView(Utils.findRequiredView(source, R.id.sleep_tab, "field 'sleepTab'"), R.id.sleep_tab, "field 'sleepTab'", TabLayout.class);
        target.sleepVp = Utils.castView(Utils.findRequiredView(source, R.id.sleep_vp, "field 'sleepVp'"), R.id.sleep_vp, "field 'sleepVp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        SleepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivSleepMore = null;
        target.sleepTab = null;
        target.sleepVp = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSleepMoreView.setOnClickListener(null);
        ivSleepMoreView = null;
    }
}
