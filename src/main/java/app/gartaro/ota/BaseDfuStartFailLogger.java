/*
 * Logs a failed startUpdate promise's message at debug level; nothing else happens, so the
 * presenter's state is left unchanged.
 */
package app.gartaro.ota;

import android.util.Log;

import util.StringUtils;
import future.ErrorListener;

public final class BaseDfuStartFailLogger implements ErrorListener {
    @Override
    public final void onError(Throwable th) {
        Log.d("BaseDFUPresenter", StringUtils.newBuilder("startUpdate onFail: ").append(th.getMessage()).toString());
    }
}
