/*
 * Click actions chosen by an index, exposed as shared static instances for settings-style buttons.
 * Index 0 stores the splash count as the protocol version and posts a ProtocolVersionEvent, 1
 * opens the history export route, 8 opens the help page in the web view with the app's language,
 * and indices 2 to 7 and 9 do nothing. Both navigating cases go through ARouter by path string.
 */
package app.calendar;

import android.view.View;

import app.helper.AppNotifySetter;
import app.helper.NumberUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.App;
import com.health.yanhe.SplashActivity;
import com.health.yanhe.doctornew.R;

import event.ProtocolVersionEvent;
import org.greenrobot.eventbus.EventBus;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;

    public SettingsClickListener(int index) {
        this.index = index;
    }

    /**
     * The index is fixed at construction, so each shared instance always runs the same case.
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
                // Store the protocol version and notify subscribers
                AppNotifySetter.put("protocol_version", SplashActivity.splashCount);
                // Storing comes first, so any subscriber that reads the stored value when it gets
                // the event sees the new one.
                EventBus.getDefault().post(new ProtocolVersionEvent());
                break;
            }
            case 1: {
                ARouter.getInstance().build("/history/export").navigation();
                break;
            }
            // Indices 2 to 6 do nothing when clicked.
            case 2:
                // Empty click listener
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            // Index 7 has no action; its comment is the only content.
            case 7:
                // Return / empty
                break;
            case 8:
                // Rapid repeat taps that isFastClick flags build no page.
                if (!NumberUtils.isFastClick()) {
                    Postcard postcard = ARouter.getInstance().build("/web/webview")
                            .withBoolean("EXTRA_TITLE_FORM_WEB", true);
                    // The fixed query text ends in "lang=", so the app's lang string resource
                    // becomes that parameter's value and the whole string goes to the web view as
                    // EXTRA_URL.
                    StringBuilder builder = new StringBuilder(
                            "https://cn.help.example/#/y007HelpAndFeedback?devType=BP Doctor FIT&phoneModel=android&version=3&lang=");
                    String sb = builder
                            .append(App.context.getString(R.string.lang))
                            .toString();
                    postcard.withString("EXTRA_URL", sb)
                            .navigation();
                }
                break;
            // Index 9 (dialInstallClick) has no case and ends here without acting.
            default:
                break;
        }
    }
}
