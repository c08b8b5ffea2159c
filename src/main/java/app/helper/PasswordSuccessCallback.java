/*
 * Resolves the caller's promise with the data an accepted writePassword write returned, after
 * logging the success under the WriteDataUtils tag.
 */
package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;

import future.SuccessListener;

/** The watch took the writePassword write: its promise resolves. */
public final class PasswordSuccessCallback implements SuccessListener<Object> {
    public final Promise promise;

    public PasswordSuccessCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object data) {
        Log.d("WriteDataUtils", " writePassword onSuccess");
        promise.resolve(data);
    }
}
