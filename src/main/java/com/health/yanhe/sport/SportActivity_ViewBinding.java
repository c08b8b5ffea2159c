/*
 * Binds SportActivity's back button, more button, sport tab layout and NoScrollViewPager by id
 * into the activity's public fields. Both buttons call target.onViewClicked through
 * DebouncingOnClickListener, so rapid repeat taps are ignored. Those two views are held in fields
 * so unbind can detach their listeners. Unbinding nulls the target first, so any later call
 * throws.
 */
package com.health.yanhe.sport;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

public class SportActivity_ViewBinding implements Unbinder {
    public SportActivity target;

    public View ivBackView;
    public View ivSportMoreView;

    /**
     * Each button is found once and then used three times: cast into the target's field, saved for
     * unbind, and given the click listener.
     */
    public SportActivity_ViewBinding(final SportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Uses the same view variable as the back button; the back view has already been saved in
        // ivBackView, so nothing is lost when the variable is reused.
        view = Utils.findRequiredView(source, R.id.iv_sport_more, "field 'ivSportMore' and method 'onViewClicked'");
        target.ivSportMore = Utils.castView(view, R.id.iv_sport_more, "field 'ivSportMore'", ImageView.class);
        ivSportMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings with no listener, so unbind only nulls these fields.
        target.sportTab = Utils.castView(Utils.findRequiredView(source, R.id.sport_tab, "field 'sportTab'"), R.id.sport_tab, "field 'sportTab'", TabLayout.class);
        target.sportVp = Utils.castView(Utils.findRequiredView(source, R.id.sport_vp, "field 'sportVp'"), R.id.sport_vp, "field 'sportVp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        SportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivSportMore = null;
        target.sportTab = null;
        target.sportVp = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSportMoreView.setOnClickListener(null);
        ivSportMoreView = null;
    }
}
