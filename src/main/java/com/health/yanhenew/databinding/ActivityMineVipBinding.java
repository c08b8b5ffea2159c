/*
 * Inflates the VIP screen with no parent and exposes its title bar, state layout and list as final
 * public fields filled in the constructor.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_mine_vip.xml: title bar over the VIP rights list. */
public final class ActivityMineVipBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final StateLayout stateLayout;
    public final EpoxyRecyclerView recyclerView;

    /**
     * Private, so inflate is the only way to build one; every field is assigned here from the root
     * before the object is handed out.
     */
    private ActivityMineVipBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.stateLayout = rootView.findViewById(R.id.state_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMineVipBinding inflate(LayoutInflater inflater) {
        // A null parent means no LayoutParams are built from the root's layout_ attributes; the
        // caller attaches the root, for instance with setContentView.
        return new ActivityMineVipBinding(inflater.inflate(R.layout.activity_mine_vip, null, false));
    }
}
