package ota;

import android.view.View;

import com.health.yanhe.room.database.YheDeviceInfo;

/**
 * Each click starts the upgrade for the device and firmware captured when the listener was built.
 */
public final class OtaClickListener implements View.OnClickListener {
  public final OtaUpgradeHelper host;
  public final YheDeviceInfo deviceInfo;
  public final OtaBinInfo otaBinInfo;
  
  public OtaClickListener(OtaUpgradeHelper host, YheDeviceInfo deviceInfo, OtaBinInfo otaBinInfo) {
    this.host = host;
    this.deviceInfo = deviceInfo;
    this.otaBinInfo = otaBinInfo;
  }
  
  @Override
  public final void onClick(View view) {
    host.startUpgrade(deviceInfo, otaBinInfo);
  }
}
