/*
 * Handles clicks that need two captured objects, again choosing the action by an integer id, and
 * most cases end by closing a dialog or screen. Case 0 turns consent off on the splash screen.
 * Case 1 walks a fixed sequence of app-store launches until one opens the app's page. The
 * remaining branches dismiss a dialog around a caller-supplied callback or listener. Any id other
 * than 0 to 3 falls to the default branch, so first and second must match the types that branch
 * casts to.
 */
package app.calendar;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.camera.internal.NullChecks;
import app.dialog.ActionItem;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function0;
import logging.Logger3;
import cn.jiguang.api.utils.JCollectionAuth;

import com.health.yanhe.App;
import com.health.yanhe.SplashActivity;
import com.health.yanhe.device.connect.YheDeviceConnect;
import com.health.yanhe.homehealth.HomeHealthUserCase;
import com.health.yanhe.router.ActivityRouter;
import com.health.yanhe.views.WebViewAlertDialog;
import com.health.yanhe.views.WebViewUpdateAlertDialog;

import java.util.Objects;

public final class ClickDispatcher3 implements View.OnClickListener {

    public final int id;

    /**
     * Its type depends on id: the dialog, connect helper, dialog holder or action item for cases 0
     * to 3, and an optional listener in the default branch.
     */
    public final Object first;

    /**
     * The splash activity, action item, close callback or optional listener for cases 0 to 3, and
     * the update dialog in the default branch.
     */
    public final Object second;

    public ClickDispatcher3(Object first, Object second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                WebViewAlertDialog webViewAlertDialog = (WebViewAlertDialog) this.first;
                SplashActivity splashActivity = (SplashActivity) this.second;
                SplashActivity.Companion splashCompanion = SplashActivity.companion;
                NullChecks.checkParameterNotNull(webViewAlertDialog, "$dialog");
                NullChecks.checkParameterNotNull(splashActivity, "this$0");
                // The steps run in this order: collection consent is turned off, the dialog is
                // dismissed, ActivityRouter.enabled is cleared, and only then does the splash
                // activity finish.
                JCollectionAuth.setAuth(App.Companion.getContext(), false);
                webViewAlertDialog.dismiss();
                ActivityRouter router = ActivityRouter.instance;
                ActivityRouter.enabled = false;
                splashActivity.finish();
                return;
            case 1:
                YheDeviceConnect yheDeviceConnect = (YheDeviceConnect) this.first;
                ActionItem actionItem = (ActionItem) this.second;
                YheDeviceConnect.Companion connectCompanion = YheDeviceConnect.Companion;
                NullChecks.checkParameterNotNull(yheDeviceConnect, "this$0");
                Context context = yheDeviceConnect.getActivity();
                NullChecks.checkParameterNotNull(context, "context");
                // samsungFailed starts false and turns true only when its launch throws
                // ActivityNotFoundException; qqOpened starts true and turns false only on that
                // exception, so each flag records just the one launch it guards.
                boolean samsungFailed = false;
                boolean qqOpened = true;
                // Try each app store in turn until one of them opens
                Logger3.tag("goToMarket").log("google");
                String packageName = context.getPackageName();
                NullChecks.checkExpressionNotNull(packageName, "context.packageName");
                // Each false result from goToAppStore moves on to the next attempt, and a true
                // result or a launch that does not throw ends the chain; if the third goToAppStore
                // call returns true, no later attempts run.
                if (!HomeHealthUserCase.INSTANCE.goToAppStore(context, packageName, "com.android.vending")) {
                    Logger3.tag("goToMarket").log("samsung");
                    String packageName2 = context.getPackageName();
                    NullChecks.checkExpressionNotNull(packageName2, "context.packageName");
                    Uri parse = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName2);
                    Intent intent = new Intent();
                    // This attempt names an explicit component and builds a web-style detail URL
                    // from the package name instead of calling goToAppStore, so only
                    // ActivityNotFoundException counts as failure.
                    intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                    intent.setData(parse);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        samsungFailed = true;
                    }
                    if (samsungFailed) {
                        Logger3.tag("goToMarket").log("huawei");
                        String packageName3 = context.getPackageName();
                        NullChecks.checkExpressionNotNull(packageName3, "context.packageName");
                        if (!HomeHealthUserCase.INSTANCE.goToAppStore(context, packageName3, "com.huawei.appmarket")) {
                            Logger3.tag("goToMarket").log("xiaomi");
                            String packageName4 = context.getPackageName();
                            NullChecks.checkExpressionNotNull(packageName4, "context.packageName");
                            if (!HomeHealthUserCase.INSTANCE.goToAppStore(context, packageName4, "com.xiaomi.market")) {
                                Logger3.tag("goToMarket").log("qq");
                                String packageName5 = context.getPackageName();
                                NullChecks.checkExpressionNotNull(packageName5, "context.packageName");
                                // The market URI carries the package name as its id parameter;
                                // setClassName sits inside the try so the same catch covers the
                                // launch.
                                Uri parse2 = Uri.parse("market://details?id=" + packageName5);
                                Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
                                try {
                                    intent2.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                                    context.startActivity(intent2);
                                } catch (ActivityNotFoundException ignored) {
                                    qqOpened = false;
                                }
                                if (!qqOpened) {
                                    Logger3.tag("goToMarket").log("common");
                                    String packageName6 = context.getPackageName();
                                    NullChecks.checkExpressionNotNull(packageName6, "context.packageName");
                                    // The last fallback passes a null store package and ignores
                                    // its result; nothing further is tried after it.
                                    HomeHealthUserCase.INSTANCE.goToAppStore(context, packageName6, (String) null);
                                }
                            }
                        }
                    }
                }
                // Runs after the chain whatever the outcome, so the action sheet closes even when
                // no store opened.
                actionItem.dismiss();
                return;
            case 2:
                DialogHolder dialogHolder = (DialogHolder) this.first;
                Function0 action = (Function0) this.second;
                NullChecks.checkParameterNotNull(dialogHolder, "this$0");
                NullChecks.checkParameterNotNull(action, "$close");
                Dialog dialog = dialogHolder.dialog;
                // Only the dismiss is guarded, so the close callback still runs when no dialog was
                // ever created.
                if (dialog != null) {
                    dialog.dismiss();
                }
                action.invoke();
                return;
            case 3:
                ActionItem actionItem2 = (ActionItem) this.first;
                View.OnClickListener onClickListener = (View.OnClickListener) this.second;
                // requireNonNull throws NullPointerException for a null action item before the
                // optional listener can run.
                Objects.requireNonNull(actionItem2);
                // The caller's listener, if any, receives the click before the sheet is dismissed.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                actionItem2.dismiss();
                return;
            default:
                View.OnClickListener onClickListener2 = (View.OnClickListener) this.first;
                WebViewUpdateAlertDialog webViewUpdateAlertDialog = (WebViewUpdateAlertDialog) this.second;
                NullChecks.checkParameterNotNull(webViewUpdateAlertDialog, "this$0");
                // Same forward-then-dismiss order as case 3; a null listener only skips the
                // forwarding.
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }
                webViewUpdateAlertDialog.dismiss();
                return;
        }
    }
}
