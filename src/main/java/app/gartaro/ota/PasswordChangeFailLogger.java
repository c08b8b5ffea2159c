/*
 * Error listener that logs a fixed message and the throwable at debug level under the
 * PaceDeviceManager tag.
 */
package app.gartaro.ota;

import android.util.Log;

import future.ErrorListener;

public final class PasswordChangeFailLogger implements ErrorListener{
    @Override
    public final void onError(Throwable throwable) {
        Log.d("PaceDeviceManager", " 修改密码失败 ", throwable);
    }
}
