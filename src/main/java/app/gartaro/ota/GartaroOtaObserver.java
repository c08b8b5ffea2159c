/*
 * An androidx.lifecycle Observer shared by two OTA screens, where the mode selects both the
 * expected activity and the expected value type. In mode 0 it scans a watch-face list for the
 * first entry flagged current and passes that entry's image URL to the Y006 view model. In any
 * other mode it forwards a connection state to the Y007 view model and resets the activity's
 * counter once the state reaches BINDED.
 */
package app.gartaro.ota;

import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.mine.ota.Y006GartaroOTAActivity;
import com.health.yanhe.mine.ota.Y007GartaroOTAActivity;
import com.health.yanhe.mine.ota.viewmodel.Y007MineDeviceViewModel;
import com.health.yanhe.room.database.WatchDailInfo;

import java.util.Iterator;
import java.util.List;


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
        // Mode 0 needs a Y006GartaroOTAActivity and a List value; any other mode needs a
        // Y007GartaroOTAActivity and a YheConnectionState. A mismatch throws ClassCastException.
        switch (mode) {
            case 0: {
                // Y006 - 监控表盘列表变化
                Y006GartaroOTAActivity y006Activity = (Y006GartaroOTAActivity) activity;
                Iterable iterable = (List) value;
                // 取第一个当前表盘
                Iterator iterator = iterable.iterator();
                Object found;
                // The do-while loop stops at the first element whose getCurrent() is true, so
                // later current entries are ignored. If no entry matches, or the list is empty,
                // found ends as null and the view model is not touched. For example, [a(false),
                // b(true), c(true)] selects b.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!((WatchDailInfo) found).getCurrent());
                WatchDailInfo info = (WatchDailInfo) found;
                if (info != null) {
                    y006Activity.getViewModel().updateCurrentWatchFace(info.getImgUrl());
                }
                break;
            }
            default: {
                // Y007 - 监控连接状态
                Y007GartaroOTAActivity y007Activity = (Y007GartaroOTAActivity) activity;
                YheConnectionState state = (YheConnectionState) value;
                Y007MineDeviceViewModel model = y007Activity.getViewModel();
                model.updateConnectStateExt(state);
                // Only BINDED resets the counter to zero; every other state leaves it unchanged.
                if (state == YheConnectionState.BINDED) {
                    y007Activity.counter.set(0);
                }
                break;
            }
        }
    }
}
