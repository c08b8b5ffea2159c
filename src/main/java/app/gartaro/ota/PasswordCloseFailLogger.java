/*
 * Error listener that writes a fixed debug message and the throwable under the PaceDeviceManager
 * tag.
 */
package app.gartaro.ota;

import android.util.Log;

import future.ErrorListener;

public final class PasswordCloseFailLogger implements ErrorListener{
    @Override
    public final void onError(Throwable th) {
        Log.d("PaceDeviceManager", "关闭密码失败 ", th);
    }
}
