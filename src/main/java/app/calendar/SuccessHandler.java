/*
 * Shared success callbacks: kind 0 discards the result, while any other kind, which covers both
 * deviceRestoreSuccess and profileSuccess, logs the same syncProfile message.
 */
package app.calendar;

import android.util.Log;

import future.SuccessListener;

public final class SuccessHandler implements SuccessListener {

    public static final SuccessHandler phoneRestoreSuccess = new SuccessHandler(0);
    public static final SuccessHandler deviceRestoreSuccess = new SuccessHandler(1);
    public static final SuccessHandler profileSuccess = new SuccessHandler(2);

    public final int kind;

    public SuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // The result is cast to Void, so only a null result passes without a
                // ClassCastException.
                Void r2 = (Void) obj;
                return;
            default:
                Void r22 = (Void) obj;
                Log.i("syncProfile", "syncProfile success=");
                return;
        }
    }
}
