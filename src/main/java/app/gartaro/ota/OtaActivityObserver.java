package app.gartaro.ota;

import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.base2.device.YheDeviceManager;
import com.health.yanhe.mine.ota.Y006GartaroOTAActivity;
import com.health.yanhe.mine.ota.Y007GartaroOTAActivity;
import com.health.yanhe.room.database.YheDeviceInfo;

/**
 * Forwards connection updates to the owning activity's view model: each time the watch's stored row is posted
 * again (as a connection change does), the Y007 page's view model gets the watch's current connection state.
 * Type 0 is the Y006 page's: its view model gets each connection state of the band.
 */
public final class OtaActivityObserver implements androidx.lifecycle.Observer<Object> {
    public final OTARVBaseActivity activity;
    public final int type;

    @Override
    public final void onChanged(Object value) {
        if (this.type != 0) {
            Y007GartaroOTAActivity y007GartaroOTAActivity = (Y007GartaroOTAActivity) this.activity;
            YheDeviceInfo info = (YheDeviceInfo) value;
            y007GartaroOTAActivity.getViewModel().updateConnectStateExt(YheDeviceManager.INSTANCE.connectionState(info.getSn()));
        } else {
            Y006GartaroOTAActivity y006GartaroOTAActivity = (Y006GartaroOTAActivity) this.activity;
            y006GartaroOTAActivity.getViewModel().updateConnectStateExt((YheConnectionState) value);
        }
    }

    public OtaActivityObserver(OTARVBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
