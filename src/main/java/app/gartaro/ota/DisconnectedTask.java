package app.gartaro.ota;

import android.util.Log;

/**
 * Posted 1 s after the pipe or the watch link drops: while the OTA is still in progress (1001) the screen shows that
 * the update stopped.
 */
public final class DisconnectedTask implements Runnable {
    private final GartaroOtaPresenter presenter;

    public DisconnectedTask(GartaroOtaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        Log.d(GartaroOtaPresenter.TAG, "disconnected run: " + presenter.state);
        if (presenter.state == 1001) {
            presenter.showDisconnectDialog();
        }
    }
}
