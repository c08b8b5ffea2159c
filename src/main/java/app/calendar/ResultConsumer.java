package app.calendar;

import app.log.Logger;
import app.net.WebSocketManager;
import app.scan.BleScanDevice;
import com.health.yanhe.MainActivity;
import ck.g_2;

/**
 * Index 0 expects a Boolean; any other index expects a BleScanDevice. Another type throws
 * ClassCastException, and a null Boolean throws NullPointerException on unboxing.
 */
public final class ResultConsumer implements g_2 {
    public final int index;

    public ResultConsumer(int index) {
        this.index = index;
    }

    public static final ResultConsumer syncFlagConsumer = new ResultConsumer(0);
    public static final ResultConsumer logConsumer = new ResultConsumer(1);

    @Override
    public void accept(Object result) {
        switch (index) {
            case 0: {
                boolean booleanValue = (Boolean) result;
                int classInit = MainActivity.classInit;
                if (booleanValue) {
                    int managerInit = WebSocketManager.classInit;
                    // Only the singleton lookup runs when the flag is true. The reference is not
                    // used further.
                    WebSocketManager manager = WebSocketManager.Holder.INSTANCE;
                }
                break;
            }
            default: {
                BleScanDevice device = (BleScanDevice) result;
                // The device is logged only while Logger.settings.enabled is set. Otherwise the
                // result is dropped.
                if (Logger.settings.enabled) {
                    Logger.log("%s", device);
                }
                break;
            }
        }
    }
}
