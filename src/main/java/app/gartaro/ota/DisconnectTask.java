/*
 * Runnable that logs the presenter's mac and asks the presenter to disconnect only when it reports
 * a live connection; a run while not connected only writes the log line.
 */
package app.gartaro.ota;

import android.util.Log;

/**
 * 断开连接任务
 */
public final class DisconnectTask implements Runnable {
    private final GartaroOtaPresenter presenter;
    
    public DisconnectTask(GartaroOtaPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void run() {
        Log.d("GartaroTestOTAPresenter", "action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED run:" + presenter.mac);
        boolean connected = presenter.isConnected();
        if (connected) {
            presenter.disconnect();
        }
    }
}
