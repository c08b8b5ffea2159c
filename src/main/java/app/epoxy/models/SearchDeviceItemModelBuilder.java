package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.polidea.rxandroidble2.scan.ScanRecord;

/** The builder side of SearchDeviceItemModel (Epoxy generates it): what a controller sets on a found device's row. */
public interface SearchDeviceItemModelBuilder {
  SearchDeviceItemModelBuilder key(CharSequence key);

  SearchDeviceItemModelBuilder setOnBindListener(OnModelBoundListener onBindListener);

  SearchDeviceItemModelBuilder deviceName(String deviceName);

  SearchDeviceItemModelBuilder mac(String mac);

  SearchDeviceItemModelBuilder scanResult(ScanRecord scanResult);
}
