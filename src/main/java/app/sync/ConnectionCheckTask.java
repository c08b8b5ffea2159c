/*
 * Sync step that reports connection state on the EventBus. When connectedOnly is true and the
 * current device is present and connected, it first posts ON_CONNECTED and a ShowBpGuideEvent. It
 * then always posts a StatusEvent built with 23 and 0.
 */
package app.sync;

import app.dispatch.ConnectedActions;
import com.health.yanhe.base2.device.YheDeviceManager;
import com.health.yanhe.room.database.YheDeviceInfo;
import event.ShowBpGuideEvent;
import event.StatusEvent;

public final class ConnectionCheckTask extends SyncTask {
    public static final int TYPE_CODE = 0;
    public boolean connectedOnly;

    public ConnectionCheckTask() {
    }

    public ConnectionCheckTask(boolean connectedOnly) {
        this.connectedOnly = connectedOnly;
    }

    @Override
    public final void execute() {
        if (connectedOnly) {
            YheDeviceInfo info = YheDeviceManager.currentDevice.getValue();
            // A null device info counts as not connected, so neither connect event is posted.
            if (info != null ? info.getConnected() : false) {
                org.greenrobot.eventbus.EventBus.getDefault().post(ConnectedActions.ON_CONNECTED);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ShowBpGuideEvent());
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<Integer>(23, 0));
    }
}
