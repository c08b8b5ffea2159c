/*
 * Turns a failed writePhoneNetState write into a rejection of the promise the caller holds,
 * logging the connected flag the callback was made with.
 */
package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;

import future.ErrorListener;

/** The writePhoneNetState write failed: its promise fails with the same error. */
public final class NetStateErrorCallback implements ErrorListener {
    public final boolean connected;
    public final Promise promise;

    public NetStateErrorCallback(boolean connected, Promise promise) {
        this.connected = connected;
        this.promise = promise;
    }

    @Override
    public void onError(Throwable error) {
        Log.d("WriteDataUtils", " writePhoneNetState fail connected=" + connected, error);
        // The same throwable is passed on, so the caller sees the original cause.
        promise.reject(error);
    }
}
