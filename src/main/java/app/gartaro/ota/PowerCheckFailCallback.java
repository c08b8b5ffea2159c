package app.gartaro.ota;

import android.util.Log;

import com.pacewear.future.Promise;

import future.ErrorListener;

/**
 * The OTA's power read failed: the update's start promise fails and the screen shows low power.
 */
public final class PowerCheckFailCallback implements ErrorListener {
    public final GartaroOtaPresenter target;
    public final Promise latch;

    public PowerCheckFailCallback(GartaroOtaPresenter target, Promise latch) {
        this.target = target;
        this.latch = latch;
    }

    @Override
    public final void onError(Throwable exception) {
        // Any power-read failure is reported as low power.
        BaseDfuPresenter presenter = this.target;
        Promise promise = this.latch;
        Log.i("power", "" + exception);
        Log.d("GartaroTestOTAPresenter", " readPower fail");
        promise.reject(new RuntimeException("power too low"));
        // Message 1008 makes handleMessage call onPowerLow.
        presenter.handler.sendEmptyMessage(1008);
    }
}
