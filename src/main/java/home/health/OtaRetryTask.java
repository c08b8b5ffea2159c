/*
 * Runnable that opens the OTA download popup through the fragment's Y006 OTA helper for one list
 * position, firmware info and device. Before the popup is shown, the helper's OTA observer is
 * registered in the fragment's lifecycle scope, so its work follows the fragment's lifecycle.
 */
package home.health;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.health.yanhe.home2.HomeHealthFragment2;
import com.health.yanhe.room.database.YheDeviceInfo;

import ota.OtaBinInfo;
import ota.OtaUpgradeHelper;

public final class OtaRetryTask implements Runnable {

    public final HomeHealthFragment2 fragment;
    public final int position;
    public final OtaBinInfo otaBinInfo;
    public final YheDeviceInfo deviceInfo;

    public OtaRetryTask(HomeHealthFragment2 fragment, int position, OtaBinInfo otaBinInfo, YheDeviceInfo deviceInfo) {
        this.fragment = fragment;
        this.position = position;
        this.otaBinInfo = otaBinInfo;
        this.deviceInfo = deviceInfo;
    }


    @Override
    public final void run() {
        int position = this.position;

        fragment.getY006OtaHelper().initOtaObserver(LifecycleOwnerKt.getLifecycleScope(fragment));
        OtaUpgradeHelper y006OtaHelper = fragment.getY006OtaHelper();
        // The root view of the fragment's binding is passed to the helper along with the position
        // and the firmware and device info.
        View view2 = fragment.getBinding().getRoot();
        y006OtaHelper.showDownloadPopup(view2, position, otaBinInfo, deviceInfo);
    }
}
