/*
 * Error listener that logs a fixed message together with the throwable under the PaceDeviceManager
 * tag.
 */
package app.gartaro.ota;

import android.util.Log;

import future.ErrorListener;

public final class PaceDetectTrueFailLogger implements ErrorListener{
    @Override
    public final void onError(Throwable throwable) {
        Log.d("PaceDeviceManager", " 设置脱腕检测 true 失败 ", throwable);
    }
}
