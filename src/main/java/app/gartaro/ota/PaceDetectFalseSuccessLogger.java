/*
 * Success listener that ignores its argument and logs a fixed message under the PaceDeviceManager
 * tag.
 */
package app.gartaro.ota;

import android.util.Log;

import future.SuccessListener;

public final class PaceDetectFalseSuccessLogger implements SuccessListener {
    @Override
    public final void onSuccess(Object throwable) {
        Log.d("PaceDeviceManager", " 设置脱腕检测 false 成功 ");
    }
}
