package app.calendar;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.event.ProtocolVersionEvent;
import app.helper.BluetoothConstants;
import app.helper.NumberUtils;
import app.helper.PrefsUtils;
import app.util.Router;
import com.health.yanhe.MainActivity;
import com.health.yanhe.SplashActivity;
import com.health.yanhe.font.FontSentActivity;
import com.health.yanhe.healthanalysis.AnalysisStartFragment;
import com.health.yanhe.mine.ota.Y006GartaroOTAActivity;
import com.health.yanhe.mine.store.DialInstallActivity;
import com.health.yanhe.mine.store2.Y006DialInstallActivity;

/**
 * One listener class serves several views. The shared instances below differ only by index, and
 * onClick branches on it.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    /**
     * Each constant's index must match its case in onClick. dialInstallClick (8) and any index
     * above 7 reach the default branch.
     */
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
                // Only the static read happens here; the value is never used.
                int classInit = MainActivity.classInit;
                // Store the protocol version and notify subscribers
                PrefsUtils.put("protocol_version", SplashActivity.splashCount);
                nn.c_2.b().f(new ProtocolVersionEvent());
                break;
            }
            case 1: {
                int classInit = FontSentActivity.classInit;
                break;
            }
            case 2: {
                AnalysisStartFragment.Companion companion = AnalysisStartFragment.Companion;
                break;
            }
            case 3: {
                int classInit = Y006GartaroOTAActivity.classInit;
                break;
            }
            case 4:
                // Navigation is skipped when isFastClick reports a repeated tap.
                if (!NumberUtils.isFastClick()) {
                    Router.build("/web/webview", "EXTRA_TITLE_FORM_WEB", true)
                            .withString("EXTRA_URL", androidx.appcompat.app.w_2.m())
                            .navigation();
                }
                break;
            // Indices 5 and 6 do nothing when clicked.
            case 5:
            case 6:
                // Do nothing (empty click listener)
                break;
            case 7: {
                int activityInit = DialInstallActivity.classInit;
                int helperInit = BluetoothConstants.classInit;
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on devices without Bluetooth. enable() is
                // requested only when an adapter exists and is off.
                if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
                    defaultAdapter.enable();
                }
                break;
            }
            // Reached by dialInstallClick and by any index not listed above.
            default: {
                int classInit = Y006DialInstallActivity.classInit;
                break;
            }
        }
    }
}
