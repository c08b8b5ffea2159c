/*
 * Shared no-op success listener for Void results; the one INSTANCE holds no state, so it can be
 * reused.
 */
package app.calendar;

import future.SuccessListener;

public final class EmptySuccessCallback implements SuccessListener<Void> {
    public static final EmptySuccessCallback INSTANCE = new EmptySuccessCallback();

    // The result is ignored.
    @Override
    public final void onSuccess(Void unused) {
    }
}
