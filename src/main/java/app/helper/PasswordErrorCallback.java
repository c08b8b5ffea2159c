package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;

import future.ErrorListener;

/** The writePassword write failed: its promise fails with the same error. */
public final class PasswordErrorCallback implements ErrorListener {
    public final Promise promise;

    public PasswordErrorCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onError(Throwable error) {
        Log.d("WriteDataUtils", " writePassword fail", error);
        promise.reject(error);
    }
}
