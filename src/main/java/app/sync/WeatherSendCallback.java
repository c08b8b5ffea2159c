/*
 * Success callback for the weather write; it takes the Void result and does nothing with it.
 */
package app.sync;

import future.SuccessListener;

public final class WeatherSendCallback implements SuccessListener {
    @Override
    public final void onSuccess(Object result) {
        Void value = (Void) result;
    }
}
