/*
 * Relays a successful close-password operation to a Promise: onSuccess logs under the
 * WriteDataUtils tag, then resolves the promise with the Void result, which can only be null.
 */
package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;
import future.SuccessListener;

/**
 * 关闭密码回调  成功
 */
public final class ClosePasswordSuccessCallback implements SuccessListener<Void> {
    public final Promise promise;

    public ClosePasswordSuccessCallback(final Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onSuccess(final Void data) {
        Log.d("WriteDataUtils", " closePassword  onSuccess ");
        promise.resolve(data);
    }
}
