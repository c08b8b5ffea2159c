/*
 * Stateless success listener that only logs a successful time write. TimeSyncTask attaches the
 * shared INSTANCE.
 */
package app.sync;

import android.util.Log;

import future.SuccessListener;

public final class TimeSyncSuccessCallback implements SuccessListener {
    public static final TimeSyncSuccessCallback INSTANCE = new TimeSyncSuccessCallback();

    @Override
    public final void onSuccess(Object unit) {
        Log.i("l2", "syncTime success");
    }
}
