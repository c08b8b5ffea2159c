/*
 * Defers the start of a firmware upgrade. It captures the helper, activity, progress, bin info and
 * device, and when run passes the activity's root view with the rest to
 * BandOtaHelper.startUpgrade. The root view is fetched at run time, not at construction, so the
 * activity's binding must still exist when the runnable executes.
 */
package app.gartaro.ota;

import android.view.View;

import app.otabin.OtaBinInfo;
import com.health.yanhe.mine.ota.GartaroOTAActivity;
import com.health.yanhe.room.database.YheDeviceInfo;

import ota.BandOtaHelper;

public final class GartaroOtaApplyRunnable implements Runnable {
    public final GartaroOTAActivity activity;
    public final BandOtaHelper receiver;
    public final OtaBinInfo otaBinInfo;
    public final int progress;
    public final YheDeviceInfo deviceInfo;

    public GartaroOtaApplyRunnable(BandOtaHelper helper, GartaroOTAActivity gartaroOTAActivity, int progress, OtaBinInfo binInfo, YheDeviceInfo yheDeviceInfo) {
        this.receiver = helper;
        this.activity = gartaroOTAActivity;
        this.progress = progress;
        this.otaBinInfo = binInfo;
        this.deviceInfo = yheDeviceInfo;
    }

    @Override
    public final void run() {
        View root = this.activity.getViewBinding().getRoot();
        this.receiver.startUpgrade(root, this.progress, this.otaBinInfo, this.deviceInfo);
    }
}
