/*
 * Logs a failed device version read after reconnection; the error itself is not inspected.
 */
package app.gartaro.ota;

import android.util.Log;

import future.ErrorListener;

public final class ReadVersionFailCallback implements ErrorListener {
    @Override
    public final void onError(Throwable error) {
      Log.d("DialOTAPresenter", "ota reconnect readDeviceVersion onFail");
    }
  }
