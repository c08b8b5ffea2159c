/*
 * Logs the failure of the write_os_type command with the error attached; nothing else is done with
 * it.
 */
package app.gartaro.ota;

import android.util.Log;

import future.ErrorListener;

public final class OsTypeErrorCallback implements ErrorListener {
    @Override
    public final void onError(Throwable error) {
        Log.d("PaceDeviceManager", "设置OS类型失败 ", error);
    }
}
