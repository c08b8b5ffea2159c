package app.calendar;

import android.view.View;

import app.core.AppContext;
import app.helper.NumberUtils;
import app.helper.PrefsUtils;
import app.message.ProtocolVersionMessage;
import app.text.StringUtils;
import app.util.Navigator;
import app.util.Router;
import com.alibaba.android.arouter.facade.Postcard;
import com.health.yanhe.MainActivity;
import com.health.yanhe.SplashActivity;
import com.health.yanhe.bloodpressure.activity.BpHistoryActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthanalysis.AnalysisStartFragment;
import com.health.yanhe.login.FindPassWordActivity;
import com.health.yanhe.mine.BindNewPhoneNum;
import com.health.yanhe.mine.ota.Y007GartaroOTAActivity;
import com.health.yanhe.mine.store.DialInstallActivity;

/**
 * Uses the same index dispatch as IndexedClickListener but has its own numbering. Equal indices in
 * the two classes trigger different actions.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int index;

    public SettingsClickListener(int index) {
        this.index = index;
    }

    /**
     * Each index must match its case in onClick. dialInstallClick (9) and any unlisted index fall
     * through to the default branch.
     */
    public static final SettingsClickListener protocolSyncClick = new SettingsClickListener(0);
    public static final SettingsClickListener historyExportClick = new SettingsClickListener(1);
    public static final SettingsClickListener emptyClick = new SettingsClickListener(2);
    public static final SettingsClickListener analysisStartClick = new SettingsClickListener(3);
    public static final SettingsClickListener findPasswordClick = new SettingsClickListener(4);
    public static final SettingsClickListener bindPhoneClick = new SettingsClickListener(5);
    public static final SettingsClickListener gartaroOtaClick = new SettingsClickListener(6);
    public static final SettingsClickListener returnClick = new SettingsClickListener(7);
    public static final SettingsClickListener helpFeedbackClick = new SettingsClickListener(8);
    public static final SettingsClickListener dialInstallClick = new SettingsClickListener(9);

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                int classInit = MainActivity.classInit;
                // Store the protocol version and notify subscribers
                PrefsUtils.put("protocol_version", SplashActivity.splashCount);
                nn.c_2.b().f(new ProtocolVersionMessage());
                break;
            }
            case 1: {
                int classInit = BpHistoryActivity.classInit;
                // Only the class read runs before navigating; its value is unused.
                Navigator.navigate("/history/export");
                break;
            }
            case 2:
                // Empty click listener
                break;
            case 3: {
                AnalysisStartFragment.Companion companion = AnalysisStartFragment.Companion;
                break;
            }
            case 4: {
                int classInit = FindPassWordActivity.classInit;
                break;
            }
            case 5: {
                int classInit = BindNewPhoneNum.classInit;
                break;
            }
            case 6: {
                int classInit = Y007GartaroOTAActivity.classInit;
                break;
            }
            case 7:
                // Return / empty
                break;
            case 8:
                // Repeated taps reported by isFastClick open nothing, so only one web view is
                // pushed.
                if (!NumberUtils.isFastClick()) {
                    Postcard postcard = Router.build("/web/webview",
                            "EXTRA_TITLE_FORM_WEB", true);
                    // The lang query parameter ends the literal empty. It is filled from the
                    // localized R.string.lang resource, so the page URL changes with the app's
                    // language.
                    StringBuilder builder = StringUtils.newBuilder(
                            "https://cn.help.example/#/y007HelpAndFeedback?devType=BP Doctor FIT&phoneModel=android&version=3&lang=");
                    // The INSTANCE read is unused. The string is fetched through the static
                    // AppContext.context.
                    AppContext appContext = AppContext.INSTANCE;
                    String sb = builder
                            .append(AppContext.context.getString(R.string.lang))
                            .toString();
                    postcard.withString("EXTRA_URL", sb)
                            .navigation();
                }
                break;
            default: {
                int classInit = DialInstallActivity.classInit;
                break;
            }
        }
    }
}
