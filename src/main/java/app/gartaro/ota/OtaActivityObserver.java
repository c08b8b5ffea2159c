package app.gartaro.ota;

import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.mine.ota.Y006GartaroOTAActivity;
import com.health.yanhe.mine.ota.Y007GartaroOTAActivity;
import com.health.yanhe.mine.ota.viewmodel.Y006MineDeviceViewModel;

import app.state.ConnectionEvent;

/**
 * Forwards connection updates to the owning activity's view model. Type 0 expects a
 * Y006GartaroOTAActivity with a YheConnectionState; any other type expects a Y007GartaroOTAActivity
 * with a ConnectionEvent. A mismatched pair throws ClassCastException.
 */
public final class OtaActivityObserver implements androidx.lifecycle.w_2 {
    public final OTARVBaseActivity activity;
    public final int type;

    @Override
    public final void a(Object obj) {
        String str = "it";
        int i = this.type;
        OTARVBaseActivity baseActivity = this.activity;
        if (i != 0) {
            Y007GartaroOTAActivity y007GartaroOTAActivity = (Y007GartaroOTAActivity) baseActivity;
            ConnectionEvent event = (ConnectionEvent) obj;
            i = Y007GartaroOTAActivity.ZERO_FLAG;
            s.n_2.C(y007GartaroOTAActivity, "this$0");
            // Only the event's state field is passed on.
            y007GartaroOTAActivity.getViewModel().updateConnectState(event.state);
        } else {
            Y006GartaroOTAActivity y006GartaroOTAActivity = (Y006GartaroOTAActivity) baseActivity;
            YheConnectionState yheConnectionState = (YheConnectionState) obj;
            i = Y006GartaroOTAActivity.DEFAULT_FLAG;
            s.n_2.C(y006GartaroOTAActivity, "this$0");
            Y006MineDeviceViewModel viewModel = y006GartaroOTAActivity.getViewModel();
            s.n_2.B(yheConnectionState, str);
            viewModel.updateConnectStateExt(yheConnectionState);
        }
    }

    public OtaActivityObserver(OTARVBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
