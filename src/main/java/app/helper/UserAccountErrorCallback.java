package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;

import future.ErrorListener;

/** The writeUserAccount write failed: its promise fails with the same error. */
public final class UserAccountErrorCallback implements ErrorListener {
    public final Promise promise;

    public UserAccountErrorCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onError(Throwable error) {
        Log.d("WriteDataUtils", " writeUserAccount fail", error);
        promise.reject(error);
    }
}
