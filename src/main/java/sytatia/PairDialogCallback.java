/*
 * Handles a click on a DeviceOwner epoxy model by opening a non-cancelable confirmation dialog
 * built from the context of the holder's bound view. The message names the model's device. The
 * cancel button gets the shared NoOpClickListener, and the sure button gets a ConfirmPairListener
 * built from the activity and the scanned device held by this callback.
 */
package sytatia;

import android.content.Context;
import android.view.View;

import app.dialog.AlertDialogBuilder;
import app.epoxy.models.DeviceOwner;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.health.yanhe.doctornew.R;
import com.dornemex.yanheble.sytatia.ConfirmPairListener;
import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity;
import scan.BleScanDevice;

import app.camera.internal.n_2;

// Pairing dialog callback - shows a dialog when a device model is clicked
public final class PairDialogCallback implements OnModelClickListener {
    public PairDialogCallback(Y006SytaTiaActivity activity, BleScanDevice device) {
        this.activity = activity;
        this.device = device;
    }
    public final Y006SytaTiaActivity activity;
    public final BleScanDevice device;



    @Override
    public final void onClick(EpoxyModel epoxyController, Object epoxyViewHolder, View view, int i) {
        Y006SytaTiaActivity this$0 = this.activity;
        BleScanDevice ownerName = this.device;
        // The clicked model must be a DeviceOwner and the holder a DataBindingHolder, or these
        // casts throw ClassCastException.
        DeviceOwner this_deviceOwner = (DeviceOwner) epoxyController;;
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) epoxyViewHolder;;
        n_2.C(this$0, "this$0");
        n_2.C(ownerName, "$it");
        Context context = holder.dataBinding.d_4.getContext();
        n_2.B(context, "parentView.dataBinding.root.context");
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        // create and reset run before any setter, so the message and buttons are applied after
        // them.
        builder.create();
        builder.reset();
        // No separator follows the device name: with the name WatchA, the message is the
        // connect_with text, a newline, then WatchA followed directly by the pair text.
        builder.setMessage(holder.dataBinding.d_4.getContext().getString(R.string.connect_with) + '\n' + this_deviceOwner.deviceName + holder.dataBinding.d_4.getContext().getString(R.string.pair));
        String string = holder.dataBinding.d_4.getContext().getString(R.string.cancel);
        n_2.B(string, "parentView.dataBinding.r\u2026etString(R.string.cancel)");
        builder.setNegativeButton(string, NoOpClickListener.INSTANCE);
        String string2 = holder.dataBinding.d_4.getContext().getString(R.string.sure);
        n_2.B(string2, "parentView.dataBinding.r\u2026.getString(R.string.sure)");
        builder.setPositiveButton(string2, new ConfirmPairListener(this$0, ownerName));
        builder.setNonCancelable();
        builder.show();
    }
}
