/*
 * LiveData observer that casts each emitted value to YheConnectionState and passes it to the
 * activity's device view model. The view model is fetched on every change, and a value of any
 * other type throws ClassCastException.
 */
package app.gartaro.ota;

import androidx.lifecycle.Observer;

import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.mine.ota.GartaroOTAActivity;
import com.health.yanhe.mine.ota.viewmodel.Y001MineDeviceViewModel;

public final class GartaroOtaConnectionObserver implements Observer {
    public final GartaroOTAActivity activity;

    public GartaroOtaConnectionObserver(GartaroOTAActivity gartaroOTAActivity) {
        this.activity = gartaroOTAActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        YheConnectionState state = (YheConnectionState) obj;
        Y001MineDeviceViewModel model = this.activity.getDeviceViewModel();
        model.updateConnectionState(state);
    }
}
