/*
 * Turns each checked change of a switch in VipDataExportSwitchActivity into a HealthSwitchToggle,
 * which is run against the activity's view model state. The activity, the switch's VipSwitchModel
 * and the new checked value are handed to it.
 */
package com.health.yanhe.bpvip;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import app.epoxy.models.VipSwitchModel;

import com.airbnb.mvrx.StateContainerKt;

public final class VipExportSwitchListener4 implements CompoundButton.OnCheckedChangeListener {
    public final VipDataExportSwitchActivity activity;
    public final VipSwitchModel model;

    public VipExportSwitchListener4(VipDataExportSwitchActivity vipDataExportSwitchActivity, VipSwitchModel vipSwitchModel) {
        this.activity = vipDataExportSwitchActivity;
        this.model = vipSwitchModel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VipDataExportSwitchActivity vipDataExportSwitchActivity = this.activity;
        VipSwitchModel vipSwitchModel = this.model;
        Intrinsics.checkNotNullParameter(vipDataExportSwitchActivity, "this$0");
        // withState runs the block synchronously with the view model's current state; the toggle
        // gets isChecked, and the CompoundButton argument is not used.
        StateContainerKt.withState(vipDataExportSwitchActivity.getViewModel(), new HealthSwitchToggle(vipDataExportSwitchActivity, vipSwitchModel, isChecked));
    }
}
