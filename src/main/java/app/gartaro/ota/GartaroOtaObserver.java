package app.gartaro.ota;

import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.mine.ota.Y007GartaroOTAActivity;
import com.health.yanhe.mine.ota.viewmodel.Y007MineDeviceViewModel;


/**
 * Gartaro OTA通用观察者 - 使用观察者模式处理不同类型的回调
 */
public final class GartaroOtaObserver implements androidx.lifecycle.Observer {
    // 观察者类型:0-表盘列表, 其他-连接状态
    private final int mode;
    private final OTARVBaseActivity activity;

    public GartaroOtaObserver(OTARVBaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object value) {
        // Mode 0 (the Y006 page's current dial) is left out: Y006GartaroOTAActivity exists nowhere. Any other
        // mode needs a Y007GartaroOTAActivity and a YheConnectionState.
        switch (mode) {
            default: {
                // Y007 - 监控连接状态
                Y007GartaroOTAActivity y007Activity = (Y007GartaroOTAActivity) activity;
                YheConnectionState state = (YheConnectionState) value;
                Y007MineDeviceViewModel model = y007Activity.getViewModel();
                model.updateConnectStateExt(state);
                // The reconnect counter is reset only once the state is BINDED, after the model
                // has already received the new state.
                if (state == YheConnectionState.BINDED) {
                    y007Activity.counter.set(0);
                }
                break;
            }
        }
    }
}
