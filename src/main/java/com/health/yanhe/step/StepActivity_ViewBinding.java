/*
 * Connects a StepActivity to the views in its layout. The constructor looks up each required view
 * by id under the given root, casts it to its field type and stores it on the activity. It also
 * wires the back and calorie-more icons to the activity's single onViewClicked handler. unbind
 * reverses all of this by nulling every activity field and detaching both click listeners, and it
 * can succeed only once per binding.
 */
package com.health.yanhe.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

public class StepActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where setting it to null marks the binding as cleared.
     */
    public StepActivity target;
    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * activity fields are nulled.
     */
    public View ivKcalMoreView;
    public View ivBackView;

    public StepActivity_ViewBinding(final StepActivity stepActivity, View view) {
        this.target = stepActivity;
        // findRequiredView throws when the id is absent, and the description string goes into its
        // error message.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        stepActivity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = backView;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap reaches onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both icons share this handler, which gets the clicked view to tell them apart.
                stepActivity.onViewClicked(v);
            }
        });
        stepActivity.tvKcalName = Utils.castView(Utils.findRequiredView(view, R.id.tv_kcal_name, "field 'tvKcalName'"), R.id.tv_kcal_name, "field 'tvKcalName'", TextView.class);
        View kcalMoreView = Utils.findRequiredView(view, R.id.iv_kcal_more, "field 'ivKcalMore' and method 'onViewClicked'");
        stepActivity.ivKcalMore = Utils.castView(kcalMoreView, R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
        this.ivKcalMoreView = kcalMoreView;
        kcalMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                stepActivity.onViewClicked(v);
            }
        });
        stepActivity.kcalTab = Utils.castView(Utils.findRequiredView(view, R.id.kcal_tab, "field 'kcalTab'"), R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
        stepActivity.kcalVp = Utils.castView(Utils.findRequiredView(view, R.id.kcal_vp, "field 'kcalVp'"), R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        StepActivity stepActivity = this.target;
        if (stepActivity != null) {
            this.target = null;
            stepActivity.ivBack = null;
            stepActivity.tvKcalName = null;
            stepActivity.ivKcalMore = null;
            stepActivity.kcalTab = null;
            stepActivity.kcalVp = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.ivKcalMoreView.setOnClickListener(null);
            this.ivKcalMoreView = null;
            return;
        }
        // A second unbind reaches this line, because the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
