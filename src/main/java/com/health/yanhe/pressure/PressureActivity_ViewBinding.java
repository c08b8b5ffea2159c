/*
 * Attaches PressureActivity's views from a root view. Each of the five ids is looked up as a
 * required view, cast to its field type and stored on the target. The back and more icons also get
 * click listeners built with the target.
 */
package com.health.yanhe.pressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;

import binding.ButterKnifeUtils;

public class PressureActivity_ViewBinding implements Unbinder {
    public PressureActivity_ViewBinding(PressureActivity target, View source) {
        View view;
        view = ButterKnifeUtils.findRequiredView(source, R.id.iv_bp_back, "field 'ivBpBack' and method 'onViewClicked'");
        target.ivBpBack = ButterKnifeUtils.castView(view, R.id.iv_bp_back, "field 'ivBpBack'", ImageView.class);
        // Each listener instance receives the target activity, so the clicks it handles act on
        // that activity.
        view.setOnClickListener(new PressureActivity_ViewBinding$BackClickListener(target));

        view = ButterKnifeUtils.findRequiredView(source, R.id.tv_bp_name, "field 'tvBpName'");
        target.tvBpName = ButterKnifeUtils.castView(view, R.id.tv_bp_name, "field 'tvBpName'", TextView.class);

        view = ButterKnifeUtils.findRequiredView(source, R.id.iv_bp_more, "field 'ivBpMore' and method 'onViewClicked'");
        target.ivBpMore = ButterKnifeUtils.castView(view, R.id.iv_bp_more, "field 'ivBpMore'", ImageView.class);
        view.setOnClickListener(new PressureActivity_ViewBinding$MoreClickListener(target));

        view = ButterKnifeUtils.findRequiredView(source, R.id.bp_tab, "field 'bpTab'");
        target.bpTab = ButterKnifeUtils.castView(view, R.id.bp_tab, "field 'bpTab'", TabLayout.class);

        view = ButterKnifeUtils.findRequiredView(source, R.id.bp_vp, "field 'bpVp'");
        target.bpVp = ButterKnifeUtils.castView(view, R.id.bp_vp, "field 'bpVp'", NoScrollViewPager.class);
    }

    /**
     * Empty body: the bound fields and click listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
