/*
 * Wires WatchStoreActivity's five view fields to views found by id under the source view, and
 * unbind clears them again. Each lookup fails with ButterKnife's exception if the id is absent or
 * the view has another type, so the layout must contain all five. A binding can be unbound only
 * once.
 */
package com.health.yanhe.mine.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class WatchStoreActivity_ViewBinding implements Unbinder {
    public WatchStoreActivity target;

    /**
     * Fills the target's public fields directly; the cast step names the field in its error
     * message, for example "field 'tvDial'", when the type does not match.
     */
    public WatchStoreActivity_ViewBinding(WatchStoreActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'recyclerView'"), R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
        target.emptyGroup = Utils.castView(Utils.findRequiredView(source, R.id.gp_empty, "field 'emptyGroup'"), R.id.gp_empty, "field 'emptyGroup'", Group.class);
        target.tvDial = Utils.castView(Utils.findRequiredView(source, R.id.tv_my_dial, "field 'tvDial'"), R.id.tv_my_dial, "field 'tvDial'", TextView.class);
        target.rlRefresh = Utils.castView(Utils.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'"), R.id.rl_refresh, "field 'rlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WatchStoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.recyclerView = null;
        target.emptyGroup = null;
        target.tvDial = null;
        target.rlRefresh = null;
    }
}
