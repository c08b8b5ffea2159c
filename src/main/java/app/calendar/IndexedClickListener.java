/*
 * One click listener class whose index picks its action, with a shared static instance per index.
 * Index 0 saves the splash screen's count as the protocol version and posts a ProtocolVersionEvent
 * on the default EventBus, 4 opens the web view route, 7 turns Bluetooth on when it is off, and
 * every other index does nothing. It also acts as a success listener that runs the same action
 * with a null view, so no case may read the view argument.
 */
package app.calendar;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.helper.AppNotifySetter;
import app.helper.NumberUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.SplashActivity;
import event.ProtocolVersionEvent;
import future.SuccessListener;
import org.greenrobot.eventbus.EventBus;

public final class IndexedClickListener implements View.OnClickListener, SuccessListener<Object> {
    public final int index;
    public final Object host;

    /**
     * Every static instance uses this constructor, so host is null; no case reads host.
     */
    public IndexedClickListener(int index) {
        this(null, index);
    }

    public IndexedClickListener(Object host, int index) {
        this.host = host;
        this.index = index;
    }

    /** As a task's success listener (the main screen's watch bind) it runs the action of its index. */
    @Override
    public void onSuccess(Object result) {
        onClick(null);
    }

    public static final IndexedClickListener protocolSyncClick = new IndexedClickListener(0);
    public static final IndexedClickListener fontSentClick = new IndexedClickListener(1);
    public static final IndexedClickListener analysisStartClick = new IndexedClickListener(2);
    public static final IndexedClickListener gartaroOtaClick = new IndexedClickListener(3);
    public static final IndexedClickListener webViewClick = new IndexedClickListener(4);
    public static final IndexedClickListener emptyClickFirst = new IndexedClickListener(5);
    public static final IndexedClickListener emptyClickSecond = new IndexedClickListener(6);
    public static final IndexedClickListener bluetoothEnableClick = new IndexedClickListener(7);
    public static final IndexedClickListener dialInstallClick = new IndexedClickListener(8);

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                // Store the protocol version and notify subscribers
                AppNotifySetter.put("protocol_version", SplashActivity.splashCount);
                EventBus.getDefault().post(new ProtocolVersionEvent());
                break;
            }
            // Indices 1 to 3 do nothing when clicked.
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                if (!NumberUtils.isFastClick()) {
                    // The extra boolean is the only data sent with this route; no URL is passed
                    // here.
                    ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                            .navigation();
                }
                break;
            case 5:
            case 6:
                // Do nothing (empty click listener)
                break;
            case 7: {
                // getDefaultAdapter returns null on devices without Bluetooth, hence the null
                // check; enable() only starts switching the radio on and returns without waiting
                // for it.
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
                    defaultAdapter.enable();
                }
                break;
            }
            // Index 8 (dialInstallClick) has no case of its own and lands here, doing nothing.
            default:
                break;
        }
    }
}
