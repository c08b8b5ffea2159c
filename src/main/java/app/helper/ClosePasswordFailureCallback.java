/*
 * Relays a failed close-password operation to a Promise: onError logs the throwable under the
 * WriteDataUtils tag, then rejects the promise with that same throwable.
 */
package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;
import future.ErrorListener;

/**
 * 关闭密码回调  失败
 */
public final class ClosePasswordFailureCallback implements ErrorListener {
    public final Promise promise;

    public ClosePasswordFailureCallback(final Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onError(final Throwable throwable) {
        Log.d("WriteDataUtils", " closePassword  fail ", throwable);
        promise.reject(throwable);
    }
}
