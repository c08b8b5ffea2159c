/*
 * Resolves the caller's promise with the data an accepted writeUserAccount write returned, after
 * logging the success under the WriteDataUtils tag.
 */
package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;

import future.SuccessListener;

/** The watch took the writeUserAccount write: its promise resolves. */
public final class UserAccountSuccessCallback implements SuccessListener<Object> {
    public final Promise promise;

    public UserAccountSuccessCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object data) {
        Log.d("WriteDataUtils", " writeUserAccount onSuccess");
        promise.resolve(data);
    }
}
