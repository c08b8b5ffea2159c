/*
 * Runnable that captures an OTA helper, a Y006 activity, a bin index, bin info and device info
 * when it is built, and when run shows the helper's download popup anchored to the activity's root
 * view.
 */
package app.gartaro.ota;

import android.view.View;

import com.health.yanhe.device.ota.Y006OTAHelper;
import com.health.yanhe.mine.ota.Y006GartaroOTAActivity;
import com.health.yanhe.room.database.YheDeviceInfo;
import ota.OtaBinInfo;

/**
 * 显示下载弹窗任务
 */
public final class OtaBinDialogTask implements Runnable {
    private final Y006OTAHelper helper;
    private final Y006GartaroOTAActivity activity;
    private final int binIndex;
    private final OtaBinInfo otaBinInfo;
    private final YheDeviceInfo deviceInfo;
    
    public OtaBinDialogTask(Y006OTAHelper helper, 
                           Y006GartaroOTAActivity activity, 
                           int binIndex, 
                           OtaBinInfo otaBinInfo, 
                           YheDeviceInfo deviceInfo) {
        this.helper = helper;
        this.activity = activity;
        this.binIndex = binIndex;
        this.otaBinInfo = otaBinInfo;
        this.deviceInfo = deviceInfo;
    }
    
    @Override
    public void run() {
        // The root view is read when the task runs, not when it is built, so the activity's view
        // binding must exist by the time run is called.
        View root = activity.getViewBinding().getRoot();
        helper.showDownloadPopup(root, binIndex, otaBinInfo, deviceInfo);
    }
}
