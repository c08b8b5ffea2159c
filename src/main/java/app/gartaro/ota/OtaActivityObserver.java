package app.gartaro.ota;

import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.base2.device.YheDeviceManager;
import com.health.yanhe.mine.ota.Y007GartaroOTAActivity;
import com.health.yanhe.room.database.YheDeviceInfo;

/**
 * Forwards connection updates to the owning activity's view model: each time the watch's stored row is posted
 * again (as a connection change does), the Y007 page's view model gets the watch's current connection state.
 * The Y006 page's branch (type 0) is left out: Y006GartaroOTAActivity exists nowhere.
 */
public final class OtaActivityObserver implements androidx.lifecycle.Observer<Object> {
    public final OTARVBaseActivity activity;
    public final int type;

    @Override
    public final void onChanged(Object obj) {
        if (this.type != 0) {
            Y007GartaroOTAActivity y007GartaroOTAActivity = (Y007GartaroOTAActivity) this.activity;
            YheDeviceInfo info = (YheDeviceInfo) obj;
            y007GartaroOTAActivity.getViewModel().updateConnectStateExt(YheDeviceManager.INSTANCE.connectionState(info.getSn()));
        }
    }

    public OtaActivityObserver(OTARVBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
