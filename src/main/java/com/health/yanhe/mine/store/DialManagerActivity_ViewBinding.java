/*
 * Binds four views of the dial manager screen into fields of a DialManagerActivity, looking each
 * one up by resource id under the given root view and casting it to the field's class.
 */
package com.health.yanhe.mine.store;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;


public class DialManagerActivity_ViewBinding implements Unbinder {
    public DialManagerActivity_ViewBinding(DialManagerActivity dialManagerActivity, View view) {
        // Each lookup fails and names the quoted field if the id is absent or the view has another
        // class.
        dialManagerActivity.clTab = Utils.castView(Utils.findRequiredView(view, R.id.cl_tab, "field 'clTab'"), R.id.cl_tab, "field 'clTab'", ConstraintLayout.class);
        dialManagerActivity.kcalTab = Utils.castView(Utils.findRequiredView(view, R.id.kcal_tab, "field 'kcalTab'"), R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
        dialManagerActivity.kcalVp = Utils.castView(Utils.findRequiredView(view, R.id.kcal_vp, "field 'kcalVp'"), R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
        dialManagerActivity.titleBar = Utils.castView(Utils.findRequiredView(view, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'", QMUITopBarLayout.class);
    }

    /**
     * unbind resets nothing, so the activity keeps its views.
     */
    @Override
    public void unbind() {
    }
}
