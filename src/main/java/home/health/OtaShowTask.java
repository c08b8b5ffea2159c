/*
 * Runnable that shows the OTA download popup for one device through the fragment's band OTA
 * helper, obtained from y001OtaHelperDelegate. Unlike OtaRetryTask, it registers no OTA observer
 * before showing the popup.
 */
package home.health;

import android.view.View;

import com.health.yanhe.home2.HomeHealthFragment2;
import com.health.yanhe.room.database.YheDeviceInfo;

import ota.OtaBinInfo;
import ota.BandOtaHelper;
import ota.OtaUpgradeHelper;

public final class OtaShowTask implements Runnable {

    public final HomeHealthFragment2 fragment;
    public final int position;
    public final OtaBinInfo otaBinInfo;
    public final YheDeviceInfo deviceInfo;

    public OtaShowTask(HomeHealthFragment2 fragment, int position, OtaBinInfo otaBinInfo, YheDeviceInfo deviceInfo) {
        this.fragment = fragment;
        this.position = position;
        this.otaBinInfo = otaBinInfo;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void run() {
        int position = this.position;

        // The cast requires the delegate to hold a BandOtaHelper; any other type throws
        // ClassCastException.
        OtaUpgradeHelper y001OtaHelper = (BandOtaHelper) fragment.y001OtaHelperDelegate.getValue();
        View view = fragment.getBinding().getRoot();
        y001OtaHelper.showDownloadPopup(view, position, otaBinInfo, deviceInfo);
    }
}
