/*
 * Turns one click into one of many screen actions, chosen by an integer id fixed at construction
 * and applied to a single captured target object. Each case casts the target to the type it
 * expects. It then closes that screen, moves its date forward one day, sets an alarm title, steps
 * a web view back, or hands off to a helper. One class serves listeners on many unrelated screens,
 * so id and target must be chosen together when a listener is built. An id with no matching case
 * makes the click a no-op.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.BottomSheetKt;
import app.camera.internal.NullChecks;
import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.health.yanhe.bloodoxygen.BOActivity;
import com.health.yanhe.bloodpressure.activity.BpStandardActivity;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.deviceselect.DevicesSelectActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.font.FontSentActivity;
import com.health.yanhe.goal.GoalBpActivity;
import com.health.yanhe.goal.GoalStepActivity;
import com.health.yanhe.heat.HeatActivity;
import com.health.yanhe.heat.KcalMonthFrag;
import com.health.yanhe.login.webview.LoginWebExplorerActivity;
import com.health.yanhe.login.webview.WebExplorerActivity;
import com.health.yanhe.mine.store.DialInstallActivity;
import com.health.yanhe.mine.unit.ui.UnitActivity;
import com.health.yanhe.newbase.BaseFragment;
import com.health.yanhe.newbase.LoginWhiteBaseFragment;
import com.health.yanhe.pressure.train.PressureTrainActivity;
import com.health.yanhe.search.Y001SytaTiaActivity;
import com.health.yanhe.sleep.SleepDayFrag;
import com.health.yanhe.sport.SportDetailActivity;
import com.health.yanhe.step.StepActivity;
import com.health.yanhe.third.ThirdLiveHomeActivity;
import com.health.yanhe.third.controller.ThirdClassController;
import com.health.yanhe.vip.VipRecordActivity;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

public final class ActivityClickListener implements View.OnClickListener {

    // Selects which action is run on the captured target
    public final int id;

    /**
     * Holds the screen, fragment or callback the chosen case acts on; its runtime type must match
     * the cast in that case, or onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Both values are stored once and never change, so a listener's behaviour is fixed for its
     * lifetime; pass an id from the switch together with a matching target.
     */
    public ActivityClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so exactly one action runs per click; ids outside the listed
        // cases fall past the switch and leave the screen unchanged.
        switch (this.id) {
            case 0:
                // DayPickerFragment uses this case for its right arrow: shiftDate(1) moves the
                // selected day one day later and reloads its data.
                DayPickerFragment dayPickerFragment = (DayPickerFragment) this.target;
                dayPickerFragment.shiftDate(1);
                return;
            case 1:
                BaseTimeActivity baseTimeActivity = (BaseTimeActivity) this.target;
                // Passes a delta of +1, the same forward step as case 0, but to the host activity
                // rather than a fragment.
                baseTimeActivity.onDayChanged(1);
                return;
            case 2:
                // Runs the captured no-argument callback; the clicked view is not passed to it.
                Function0 action = (Function0) this.target;
                BottomSheetBehavior<? extends View> bottomSheetBehavior = BottomSheetKt.bottomSheetBehavior;
                NullChecks.checkParameterNotNull(action, "$cancel");
                action.invoke();
                return;
            case 3:
                BOActivity boActivity = (BOActivity) this.target;
                int initialIndex = BOActivity.initialIndex;
                NullChecks.checkParameterNotNull(boActivity, "this$0");
                // Closing the activity is the whole action here, and the same finish-only pattern
                // repeats in cases 4, 12, 13, 17, 18, 21, 23, 24, 25 and 27.
                boActivity.finish();
                return;
            case 4:
                BpStandardActivity bpStandardActivity = (BpStandardActivity) this.target;
                NullChecks.checkParameterNotNull(bpStandardActivity, "this$0");
                bpStandardActivity.finish();
                return;
            case 5:
                AddAlarmClockActivity addAlarmClockActivity = (AddAlarmClockActivity) this.target;
                NullChecks.checkParameterNotNull(addAlarmClockActivity, "this$0");
                TextView textView = addAlarmClockActivity.tvAlarmTitle;
                NullChecks.checkNotNull(textView);
                // Takes the fixed entry at index 2 of alarmTitles as the new title, so that list
                // needs at least three entries; the popup is dismissed only after the text is set.
                textView.setText((CharSequence) addAlarmClockActivity.alarmTitles.get(2));
                com.google.android.material.bottomsheet.BottomSheetDialog titlePopupDialog = addAlarmClockActivity.titlePopupDialog;
                NullChecks.checkNotNull(titlePopupDialog);
                titlePopupDialog.dismiss();
                return;
            case 6:
                AlarmVpFrag alarmVpFrag = (AlarmVpFrag) this.target;
                AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
                NullChecks.checkParameterNotNull(alarmVpFrag, "this$0");
                // getActivity() returns null once the fragment is detached, which is why the
                // result is checked before finish() is called on it.
                Activity activity = alarmVpFrag.getActivity();
                NullChecks.checkNotNull(activity);
                activity.finish();
                return;
            case 7:
                EditAlarmClockActivity editAlarmClockActivity = (EditAlarmClockActivity) this.target;
                NullChecks.checkParameterNotNull(editAlarmClockActivity, "this$0");
                TextView textView2 = editAlarmClockActivity.tvAlarmTitle;
                NullChecks.checkNotNull(textView2);
                // Same pick-title-then-dismiss steps as case 5, but for the edit screen and using
                // index 5, so titles needs at least six entries.
                textView2.setText((CharSequence) editAlarmClockActivity.titles.get(5));
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = editAlarmClockActivity.bottomSheetDialog;
                NullChecks.checkNotNull(bottomSheetDialog);
                bottomSheetDialog.dismiss();
                return;
            case 8:
                DevicesSelectActivity devicesSelectActivity = (DevicesSelectActivity) this.target;
                NullChecks.checkParameterNotNull(devicesSelectActivity, "this$0");
                // The analytics event is recorded before the new screen starts, so it is logged
                // even if the launch that follows throws.
                MobclickAgent.onEvent(devicesSelectActivity, "home_002");
                // Starts Y001SytaTiaActivity without finishing the device-selection screen.
                devicesSelectActivity.startActivity(new Intent(devicesSelectActivity, Y001SytaTiaActivity.class));
                return;
            case 9:
                FontSentActivity fontSentActivity = (FontSentActivity) this.target;
                NullChecks.checkParameterNotNull(fontSentActivity, "this$0");
                // The two calls run in this order, so the release happens while the activity is
                // still alive.
                fontSentActivity.releaseOtaState();
                fontSentActivity.finish();
                return;
            // This case skips the parameter check and calls straight into the activity's second
            // clear-goal dialog.
            case 11:
                ((GoalBpActivity) this.target).showClearGoalDialogSecond();
                return;
            case 12:
                GoalStepActivity goalStepActivity = (GoalStepActivity) this.target;
                NullChecks.checkParameterNotNull(goalStepActivity, "this$0");
                goalStepActivity.finish();
                return;
            case 13:
                HeatActivity heatActivity = (HeatActivity) this.target;
                NullChecks.checkParameterNotNull(heatActivity, "this$0");
                heatActivity.finish();
                return;
            case 14:
                KcalMonthFrag kcalMonthFrag = (KcalMonthFrag) this.target;
                KcalMonthFrag.Companion companion2 = KcalMonthFrag.Companion;
                NullChecks.checkParameterNotNull(kcalMonthFrag, "this$0");
                FragmentActivity activity2 = kcalMonthFrag.getActivity();
                NullChecks.checkNotNull(activity2);
                // Hands the host activity and the two string resources jichu_kcal and
                // kcal_base_consume_tip to BottomSheetKt.postTaskWithArgs; the fragment must still
                // be attached, since its activity is checked first.
                BottomSheetKt.postTaskWithArgs(activity2, (int) R.string.jichu_kcal, (int) R.string.kcal_base_consume_tip);
                return;
            case 15:
                LoginWebExplorerActivity loginWebExplorerActivity = (LoginWebExplorerActivity) this.target;
                NullChecks.checkParameterNotNull(loginWebExplorerActivity, "this$0");
                WebView webView = loginWebExplorerActivity.webView;
                // Back works like a browser: while the page history allows it, the web view steps
                // back one page, and only when there is no web view or no earlier page does the
                // activity close.
                if (webView == null || !webView.canGoBack()) {
                    loginWebExplorerActivity.finish();
                    return;
                }
                WebView webView2 = loginWebExplorerActivity.webView;
                NullChecks.checkNotNull(webView2);
                webView2.goBack();
                return;
            case 16:
                WebExplorerActivity webExplorerActivity = (WebExplorerActivity) this.target;
                NullChecks.checkParameterNotNull(webExplorerActivity, "this$0");
                // Same back-or-close rule as case 15, but the web view comes from getWebView()
                // instead of a field.
                WebView webView3 = webExplorerActivity.getWebView();
                if (webView3 == null || !webView3.canGoBack()) {
                    webExplorerActivity.finish();
                    return;
                }
                WebView webView4 = webExplorerActivity.getWebView();
                NullChecks.checkNotNull(webView4);
                webView4.goBack();
                return;
            case 17:
                DialInstallActivity dialInstallActivity = (DialInstallActivity) this.target;
                NullChecks.checkParameterNotNull(dialInstallActivity, "this$0");
                dialInstallActivity.finish();
                return;
            case 18:
                UnitActivity unitActivity = (UnitActivity) this.target;
                NullChecks.checkParameterNotNull(unitActivity, "this$0");
                unitActivity.finish();
                return;
            case 19:
                BaseFragment baseFragment = (BaseFragment) this.target;
                NullChecks.checkParameterNotNull(baseFragment, "this$0");
                // Both fragment cases call navigateBack() instead of finishing an activity, so the
                // fragment decides what back does.
                baseFragment.navigateBack();
                return;
            case 20:
                LoginWhiteBaseFragment loginWhiteBaseFragment = (LoginWhiteBaseFragment) this.target;
                NullChecks.checkParameterNotNull(loginWhiteBaseFragment, "this$0");
                loginWhiteBaseFragment.navigateBack();
                return;
            case 21:
                PressureTrainActivity pressureTrainActivity = (PressureTrainActivity) this.target;
                NullChecks.checkParameterNotNull(pressureTrainActivity, "this$0");
                pressureTrainActivity.finish();
                return;
            case 22:
                SleepDayFrag sleepDayFrag = (SleepDayFrag) this.target;
                NullChecks.checkParameterNotNull(sleepDayFrag, "this$0");
                // Same forward one-day step as case 0, applied to the sleep fragment.
                sleepDayFrag.shiftDate(1);
                return;
            case 23:
                SportDetailActivity sportDetailActivity = (SportDetailActivity) this.target;
                NullChecks.checkParameterNotNull(sportDetailActivity, "this$0");
                sportDetailActivity.finish();
                return;
            case 24:
                StepActivity stepActivity = (StepActivity) this.target;
                NullChecks.checkParameterNotNull(stepActivity, "this$0");
                stepActivity.finish();
                return;
            case 25:
                ThirdLiveHomeActivity thirdClassHomeActivity = (ThirdLiveHomeActivity) this.target;
                NullChecks.checkParameterNotNull(thirdClassHomeActivity, "this$0");
                thirdClassHomeActivity.finish();
                return;
            case 26:
                // The only case that passes the clicked view on; the retry handling runs in the
                // controller's companion.
                ThirdClassController.Companion.onRetryClicked((ThirdClassController) this.target, view);
                return;
            case 27:
                VipRecordActivity vipRecordActivity = (VipRecordActivity) this.target;
                NullChecks.checkParameterNotNull(vipRecordActivity, "this$0");
                vipRecordActivity.finish();
                return;
        }
    }
}
