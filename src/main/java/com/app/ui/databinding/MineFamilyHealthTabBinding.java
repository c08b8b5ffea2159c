/*
 * Holds one data tab's custom view with its icon and title, found by id once at inflation.
 */
package com.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** Binding of layout/mine_family_health_tab.xml: a data tab's icon over its title. */
public final class MineFamilyHealthTabBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    private MineFamilyHealthTabBinding(View rootView) {
        this.rootView = rootView;
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a fresh tab view with no parent; FamilyHealthTabPostRunnable later fades
     * that root until its tab is selected.
     */
    public static MineFamilyHealthTabBinding inflate(LayoutInflater inflater) {
        return new MineFamilyHealthTabBinding(inflater.inflate(R.layout.mine_family_health_tab, null, false));
    }
}
