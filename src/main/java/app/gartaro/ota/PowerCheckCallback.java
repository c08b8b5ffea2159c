package app.gartaro.ota;

import android.util.Log;

import com.pacewear.future.Promise;

import future.SuccessListener;

import java.util.Objects;

/**
 * The OTA's power check: the watch's battery level settles the update's start promise.
 */
public final class PowerCheckCallback implements SuccessListener<Integer> {
    public final GartaroOtaPresenter presenter;
    public final Promise promise;

    public PowerCheckCallback(GartaroOtaPresenter presenter, Promise promise) {
        this.presenter = presenter;
        this.promise = promise;
    }

    @Override
    public final void onSuccess(Integer num) {
        GartaroOtaPresenter gartaroOtaPresenter = this.presenter;
        Promise promise = this.promise;
        Objects.requireNonNull(gartaroOtaPresenter);
        Log.i("checkpower", "" + num);
        // Below 30 the promise fails and handler message 1 is sent; exactly 30 passes.
        if (num.intValue() < 30) {
            gartaroOtaPresenter.handler.sendEmptyMessage(1);
            promise.reject(new RuntimeException("power too low"));
        } else {
            promise.resolve(null);
        }
    }
}
