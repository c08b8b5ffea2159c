/*
 * Connects the blood-oxygen screen's layout to its activity. The constructor looks up each
 * required view by id and casts it into the matching activity field. It also routes the back and
 * more buttons to the activity's single onViewClicked(View) handler through debounced listeners.
 * unbind() undoes this once: it nulls the fields and detaches both listeners, so a second call
 * throws.
 */
package com.health.yanhe.bloodoxygen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

public class BOActivity_ViewBinding implements Unbinder {
    public BOActivity activity;
    /**
     * Kept only so unbind() can remove the back button's click listener; moreView is held the same
     * way for the more button.
     */
    public View backView;
    public View moreView;

    public BOActivity_ViewBinding(final BOActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws when the id is absent from the inflated layout, and the quoted
        // text names the field and method in that error message.
        View backButton = Utils.findRequiredView(view, R.id.iv_bo_back, "field 'ivBoBack' and method 'onViewClicked'");
        activity.ivBoBack = Utils.castView(backButton, R.id.iv_bo_back, "field 'ivBoBack'", ImageView.class);
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Passing the clicked view along lets one activity handler tell the back and more
                // buttons apart.
                activity.onViewClicked(view2);
            }
        });
        View moreButton = Utils.findRequiredView(view, R.id.iv_bo_more, "field 'ivBoMore' and method 'onViewClicked'");
        activity.ivBoMore = Utils.castView(moreButton, R.id.iv_bo_more, "field 'ivBoMore'", ImageView.class);
        this.moreView = moreButton;
        moreButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
        activity.boTab = Utils.castView(Utils.findRequiredView(view, R.id.bo_tab, "field 'boTab'"), R.id.bo_tab, "field 'boTab'", TabLayout.class);
        activity.boVp = Utils.castView(Utils.findRequiredView(view, R.id.bo_vp, "field 'boVp'"), R.id.bo_vp, "field 'boVp'", NoScrollViewPager.class);
        activity.tvName = Utils.castView(Utils.findRequiredView(view, R.id.tv_bo_name, "field 'tvName'"), R.id.tv_bo_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        BOActivity boActivity = this.activity;
        // The activity reference doubles as the bound flag: it is cleared first, so a repeated
        // call finds null and reaches the exception below.
        if (boActivity != null) {
            this.activity = null;
            boActivity.ivBoBack = null;
            boActivity.ivBoMore = null;
            boActivity.boTab = null;
            boActivity.boVp = null;
            boActivity.tvName = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
