/*
 * Logs a successful device version read after reconnection; the returned version value is ignored.
 */
package app.gartaro.ota;

import android.util.Log;

import future.SuccessListener;

public final class ReadVersionSuccessCallback implements SuccessListener<Integer> {
   @Override
   public final void onSuccess(Integer res) {
     Log.d("DialOTAPresenter", "ota reconnect readDeviceVersion onSuccess");
   }
 }
