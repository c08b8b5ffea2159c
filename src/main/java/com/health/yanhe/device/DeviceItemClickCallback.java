/*
 * Holds one HomeDeviceState and, on each h call, takes the root view from the holder object and
 * sets a throttled click on it. The click builds HomeDeviceFragment$epoxyController$1$4$3$1$1
 * around that state, so each row's click refers to the state given at construction.
 */
package com.health.yanhe.device;

import android.view.View;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import checks.RuntimeChecks;

import clickutils.ViewClickHelper;

import devicestate.HomeDeviceState;

import epoxymodels.DeviceItemModel;

public final class DeviceItemClickCallback implements x0_2 {
    public final HomeDeviceState target;

    public DeviceItemClickCallback(HomeDeviceState $it) {
        this.target = $it;
    }

    @Override
    public final void h(u_2 model, Object obj, int i) {
        HomeDeviceState $it = this.target;
        DeviceItemModel it = (DeviceItemModel) model;
        j_2.a_2 view = (j_2.a_2) obj;
        // The captured state is checked under the name "$it" before the click is set.
        RuntimeChecks.checkNotNullParameter($it, "$it");
        View root = view.a.d_4;
        RuntimeChecks.checkNotNullValue(root, "view.dataBinding.root");
        // Each call builds a new handler around the same captured state.
        ViewClickHelper.throttleClick(root, true, new HomeDeviceFragment$epoxyController$1$4$3$1$1($it), 1);
    }
}
