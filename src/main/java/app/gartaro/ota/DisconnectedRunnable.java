package app.gartaro.ota;

import android.util.Log;

/**
 * Posted 1 s after a disconnect.
 */
public final class DisconnectedRunnable implements Runnable {
   public final DialOTAPresenter presenter;

   public DisconnectedRunnable(DialOTAPresenter presenter) {
     this.presenter = presenter;
   }

   @Override
   public final void run() {
     Log.d("DialOTAPresenter", "action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED run:" + presenter.mIsBtOpen);
     // If the DFU is no longer transferring (state 1001) by then, no dialog is shown.
     if (presenter.state == 1001) {
       presenter.showDisconnectDialog();
     }
   }
 }
