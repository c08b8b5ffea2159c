/*
 * Defers showing the download popup: it holds the helper, the OTA activity, the dialog type, the
 * bin info and the device info, and when run passes them with the activity's view-binding root to
 * helper.showDownloadPopup.
 */
package app.gartaro.ota;

import android.view.View;

import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.device.ota.Y007OTAHelper;
import com.health.yanhe.mine.ota.Y007GartaroOTAActivity;
import com.health.yanhe.room.database.YheDeviceInfo;
import ota.OtaBinInfo;

public final class OtaDialogRunnable implements Runnable {
   public final Y007OTAHelper helper;
   public final Y007GartaroOTAActivity activity;
   public final int dialogType;
   public final OtaBinInfo otaBinInfo;
   public final YheDeviceInfo deviceInfo;

   public OtaDialogRunnable(Y007OTAHelper helper, Y007GartaroOTAActivity activity,
       int dialogType, OtaBinInfo otaBinInfo, YheDeviceInfo deviceInfo) {
     this.helper = helper;
     this.activity = activity;
     this.dialogType = dialogType;
     this.otaBinInfo = otaBinInfo;
     this.deviceInfo = deviceInfo;
   }

   @Override
   public final void run() {
     Y007OTAHelper helper = this.helper;
     OTARVBaseActivity activity = this.activity;
     int dialogType = this.dialogType;
     OtaBinInfo otaBinInfo = this.otaBinInfo;
     YheDeviceInfo deviceInfo = this.deviceInfo;
     // The root view is read at run time, so the activity's binding must exist when the runnable
     // executes.
     View root = activity.getViewBinding().getRoot();
     helper.showDownloadPopup(root, dialogType, otaBinInfo, deviceInfo);
   }
 }
