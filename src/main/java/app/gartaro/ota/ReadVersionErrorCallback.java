/*
 * Error listener for readVersion that logs the failure and rejects the caller's promise with the
 * same throwable, so the future that readVersion returns fails with it.
 */
package app.gartaro.ota;

import android.util.Log;

import com.pacewear.future.Promise;

import future.ErrorListener;

public final class ReadVersionErrorCallback implements ErrorListener {
    public final Promise promise;

    @Override
    public final void onError(Throwable error) {
        Log.d("PaceDeviceManager", "读取版本号失败");
        this.promise.reject(error);
    }

    public ReadVersionErrorCallback(Promise promise) {
        this.promise = promise;
    }
}
