/*
 * Copies three views from an inflated layout into fields of a GartaroOTAActivity, then clears
 * those fields when unbind is called. The constructor must run first, and unbind is meant to be
 * called once.
 */
package com.health.yanhe.mine.ota;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class GartaroOTAActivity_ViewBinding implements Unbinder {

    public GartaroOTAActivity target;

    public GartaroOTAActivity_ViewBinding(GartaroOTAActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has a different
        // type.
        target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification_manger, "field 'rlNotification'", RelativeLayout.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.v_group, "field 'mGroup'", Group.class);
        target.ivWatchDial = Utils.findRequiredViewAsType(source, R.id.iv_watch_dial, "field 'ivWatchDial'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        GartaroOTAActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNotification = null;
        target.mGroup = null;
        target.ivWatchDial = null;
    }
}
