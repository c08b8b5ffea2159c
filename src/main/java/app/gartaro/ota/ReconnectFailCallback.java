/*
 * Error listener for the version read in GartaroOtaPresenter.readDeviceVersion; it only logs the
 * failure and changes no state.
 */
package app.gartaro.ota;

import android.util.Log;

import app.helper.OtaDirectories;

import future.ErrorListener;

import java.io.File;

public final class ReconnectFailCallback implements ErrorListener {
    @Override
    public final void onError(Throwable th) {
        Log.d(GartaroOtaPresenter.TAG, "ota reconnect readDeviceVersion onFail");
        File otaDir = OtaDirectories.otaDir;
    }
}
