/*
 * Singleton that, on each h call, takes the holder's data-binding root and sets a throttled click
 * using the fixed handler HomeDeviceFragment$epoxyController$1$3$1$1.a. Unlike
 * DeviceItemClickCallback it carries no state, so one instance serves every call.
 */
package com.health.yanhe.device;

import android.view.View;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;

import checks.RuntimeChecks;

import clickutils.ViewClickHelper;

import app.epoxy.models.DeviceNoItemModel;

public final class HomeDeviceBindCallback2 implements x0_2 {
    public static final HomeDeviceBindCallback2 INSTANCE = new HomeDeviceBindCallback2();

    @Override
    public final void h(u_2 model, Object obj, int i) {
        j_2.a_2 epoxyModelBinder = (j_2.a_2) obj;
        DeviceNoItemModel txt_action_bind = (DeviceNoItemModel) model;
        View root = epoxyModelBinder.a.d_4;
        // The check message names the root of the holder's data binding.
        RuntimeChecks.checkNotNullValue(root, "view.dataBinding.root");
        ViewClickHelper.throttleClick(root, true, HomeDeviceFragment$epoxyController$1$3$1$1.a, 1);
    }
}
