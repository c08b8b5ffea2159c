/*
 * Logs that the write_os_type command succeeded and ignores the result object.
 */
package app.gartaro.ota;

import android.util.Log;

import future.SuccessListener;

public final class OsTypeSuccessCallback implements SuccessListener {
    @Override
    public final void onSuccess(Object o) {
        Log.d("PaceDeviceManager", "成功设置OS类型");
    }
}
