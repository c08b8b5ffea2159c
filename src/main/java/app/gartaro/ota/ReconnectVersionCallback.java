/*
 * Success listener for GartaroOtaPresenter.readDeviceVersion; it casts the result to an Integer
 * version and only logs, leaving presenter state unchanged.
 */
package app.gartaro.ota;

import android.util.Log;

import app.helper.OtaDirectories;

import future.SuccessListener;

import java.io.File;

public final class ReconnectVersionCallback implements SuccessListener {
    @Override
    public final void onSuccess(Object result) {
        Integer version = (Integer) result;
        Log.d(GartaroOtaPresenter.TAG, "ota reconnect readDeviceVersion onSuccess");
        File otaDir = OtaDirectories.otaDir;
    }
}
