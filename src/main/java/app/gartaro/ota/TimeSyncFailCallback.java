/*
 * Shared stateless error listener: onError forwards to onFail, which ignores the throwable and
 * shows the time-sync failure string as a toast.
 */
package app.gartaro.ota;

import app.common.ToastHelper;
import com.health.yanhe.doctornew.R;

import future.ErrorListener;

public final class TimeSyncFailCallback implements ErrorListener {
    public static final TimeSyncFailCallback INSTANCE = new TimeSyncFailCallback();

    @Override
    public final void onError(Throwable throwable) {
        onFail(throwable);
    }

    public final void onFail(Throwable throwable) {
        ToastHelper.show(R.string.synchronize_time_fail, 1);
    }
}
