/*
 * Reacts to a click on a data-bound item by launching a settings screen, taking the Context from
 * the root view of the held binding. Any Throwable raised while resolving or starting an activity
 * is logged under PhonePageHelper's tag instead of propagating.
 */
package app.sytatia;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.ClickAction;
import app.logging.Logger3;
import app.util.MiscHelpers;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.health.yanhe.msg.PhonePageHelper;

/**
 * Opens the system Bluetooth settings, or the general settings page when no
 * Bluetooth settings screen can handle the intent.
 */
public final class BluetoothSettingsClickListener implements ClickAction {
    public final DataBindingEpoxyModel.DataBindingHolder binding;

    public BluetoothSettingsClickListener(DataBindingEpoxyModel.DataBindingHolder holder) {
        this.binding = holder;
    }

    @Override
    public final void onClick(View view) {
        DataBindingEpoxyModel.DataBindingHolder holder = this.binding;
        PhonePageHelper phonePageHelper = PhonePageHelper.INSTANCE;
        Context context = holder.getDataBinding().getRoot().getContext();
        try {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            // Checking resolveActivity first avoids an ActivityNotFoundException on devices where
            // no activity handles this action.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                PhonePageHelper.openSystemSettings(context);
            }
        } catch (Throwable th2) {
            // Catching Throwable keeps a failed launch from crashing the click.
            MiscHelpers.reportError("gotoBtSetting fail ", th2, Logger3.forTag(PhonePageHelper.getTag()));
        }
    }
}
