/*
 * Success listener that ignores the result and writes one fixed debug line under the
 * PaceDeviceManager tag.
 */
package app.gartaro.ota;

import android.util.Log;

import future.SuccessListener;

public final class PaceDetectTrueSuccessLogger implements SuccessListener{
    @Override
    public final void onSuccess(Object result) {
        Log.d("PaceDeviceManager", " 设置脱腕检测 true 成功 ");
    }
}
