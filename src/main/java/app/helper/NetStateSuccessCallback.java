/*
 * Turns an accepted writePhoneNetState write into the resolution of the caller's promise. The data
 * the write returned becomes the promise's value unchanged, and connected is only logged.
 */
package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;

import future.SuccessListener;

/** The watch took the writePhoneNetState write: its promise resolves. */
public final class NetStateSuccessCallback implements SuccessListener<Object> {
    public final boolean connected;
    public final Promise promise;

    public NetStateSuccessCallback(boolean connected, Promise promise) {
        this.connected = connected;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object data) {
        Log.d("WriteDataUtils", " writePhoneNetState onSuccess connected=" + connected);
        promise.resolve(data);
    }
}
