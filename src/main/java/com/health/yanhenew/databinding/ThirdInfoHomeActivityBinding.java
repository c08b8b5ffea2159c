/*
 * Looks up the tabbed list screen's views by id once, when the binding is built, and passes them
 * to TabPagerBinding. The layout declares no data variables, so each data-binding hook here does
 * nothing. Instances come only from inflate.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.third.widget.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.databinding.TabPagerBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of layout/third_info_home_activity.xml, a tabbed list screen: the top bar, and in its state layout the
 * tab strip and the pager.
 */
public final class ThirdInfoHomeActivityBinding extends TabPagerBinding {
    public final StateLayout infoTagStateLayout;

    private ThirdInfoHomeActivityBinding(View root) {
        // Arguments in TabPagerBinding's order: no component, the root, the state layout, the
        // indicator, the pager, the top bar.
        super(null, root, root.findViewById(R.id.info_tag_state_layout), root.findViewById(R.id.indicator),
                root.findViewById(R.id.view_pager), root.findViewById(R.id.top_bar));
        // Reads back the state layout that the superclass keeps, so the same view is also
        // reachable under this layout's id name.
        infoTagStateLayout = stateLayout;
    }

    public static ThirdInfoHomeActivityBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached, so the caller must attach it,
        // for example with setContentView.
        return new ThirdInfoHomeActivityBinding(inflater.inflate(R.layout.third_info_home_activity, null, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the framework that no variable belongs to this binding.
        return false;
    }
}
