/*
 * Error listener that closes the OTA screen by dismissing the activity's dialog and finishing it.
 * activity.deviceInfo must be non-null when it fires, because getSn is called on it to look up the
 * shared otaStates map before the dialog is dismissed.
 */
package app.gartaro.ota;

import com.health.yanhe.device.YheDeviceStateHelper;
import com.health.yanhe.mine.ota.GartaroOTAActivity;
import com.health.yanhe.room.database.YheDeviceInfo;

import future.ErrorListener;
import j$.util.concurrent.ConcurrentHashMap;

import java.util.Objects;

public final class GartaroOtaErrorHandler implements ErrorListener {
    public final GartaroOTAActivity activity;

    public GartaroOtaErrorHandler(GartaroOTAActivity gartaroOTAActivity) {
        this.activity = gartaroOTAActivity;
    }

    @Override
    public final void onFail(Throwable th) {
        GartaroOTAActivity activity = this.activity;
        ConcurrentHashMap<String, Boolean> otaStates = YheDeviceStateHelper.otaStates;
        YheDeviceInfo deviceInfo = activity.deviceInfo;
        Objects.equals(otaStates.get(deviceInfo.getSn()), Boolean.FALSE);
        activity.dismissDialog();
        activity.finish();
    }
}
