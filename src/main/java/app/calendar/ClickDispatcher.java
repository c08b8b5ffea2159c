/*
 * Routes a click to one of many screen-specific actions. The int type given at construction picks
 * the branch, and that branch casts the stored target to the class it expects. Most branches close
 * or step back in the target screen, dismiss a dialog, or open another screen through an Intent or
 * an ARouter route. A few instead run a passed callback, read a search field or start a view-model
 * countdown. A type paired with a target of the wrong class fails with ClassCastException only
 * when the click happens, not at construction.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.bloodoxygen.BoMonthFrag;
import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.device.connect.YheDeviceConnect;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.FamilySearchActivity;
import com.health.yanhe.family.RemarkEditActivity;
import com.health.yanhe.feedback.controller.FeedBackHistoryItem;
import com.health.yanhe.feedback.ui.FeedbackHistoryActivity;
import com.health.yanhe.font.FontSentActivity;
import com.health.yanhe.heartrate.HRSingleFragment;
import com.health.yanhe.heat.FamilyKcalDayFrag;
import com.health.yanhe.heat.KcalWeekFrag;
import com.health.yanhe.login.EmailRegisterActivity;
import com.health.yanhe.login.ForceSetPassWordActivity;
import com.health.yanhe.login.webview.RequestBrilaVexExplorerActivity;
import com.health.yanhe.login.webview.BrilaVexExplorerActivity;
import com.health.yanhe.login.webview.WebExplorerCheckLoginActivity;
import com.health.yanhe.mine.AccountSettingActivity;
import com.health.yanhe.mine.MineSettingActivity;
import com.health.yanhe.mine.PeopleInfoActivity;
import com.health.yanhe.mine.SetChangePwdActivity;
import com.health.yanhe.mine.feedback.FeedBackActivity2;
import com.health.yanhe.mine.store.DialInstallActivity;
import com.health.yanhe.mine.store.DialManagerActivity;
import com.health.yanhe.newbase.LoginBaseFragment;
import com.health.yanhe.pressure.train.PressureTrainActivity;
import com.tencent.smtt.sdk.WebView;


import apputil.AppHelper;
import app.alarm.ui.ScheduleCalendarFragment;
import app.callbacks2.BottomSheetKt;
import app.dialog.AlertDialogBuilder;
import app.helper.NumberUtils;
import app.pressure.PressureDayFragment;
import kotlin.jvm.functions.Function0;
import util2.ToastUtil;

/**
 * Click listener shared by several screens; the type selects which handler runs on the target.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick and must agree with the runtime class of target,
     * because every branch casts target unchecked.
     */
    public final int type;

    /**
     * The object the chosen branch acts on: an activity, fragment, dialog builder, list item or
     * Function0, depending on type.
     */
    public final Object target;

    /**
     * The parameter order is target first, then type, which is the reverse of the field order.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Toggles the calendar view of a BaseCalendarActivity.
            case 0:
                ((BaseCalendarActivity) this.target).calendarView.toggle();
                return;
            case 1:
                WeekCalendarFragment.nextWeek((WeekCalendarFragment) this.target);
                return;
            // Here target is a Function0 callback; a null target makes the click do nothing.
            case 3:
                Function0 action = (Function0) this.target;
                BottomSheetBehavior<? extends View> bottomSheetBehavior = BottomSheetKt.bottomSheetBehavior;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            // Runs the back callback supplied by the OTARVBaseActivity.
            case 4:
                ((OTARVBaseActivity) this.target).getBackClick().invoke();
                return;
            case 5:
                BoMonthFrag boMonthFrag = (BoMonthFrag) this.target;
                BoMonthFrag.Companion companion2 = BoMonthFrag.Companion;
                // Opens the "/web/webview" route with the URL from AppHelper.getWebUrl, using the
                // fragment's activity as the navigation context.
                ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString("EXTRA_URL", AppHelper.getWebUrl()).navigation(boMonthFrag.getActivity());
                return;
            case 6:
                // Picks the first preset alarm title, shows it in the title TextView, then closes
                // the title popup; alarmTitles must have at least one entry or get(0) throws.
                AddAlarmClockActivity addAlarmClockActivity = (AddAlarmClockActivity) this.target;
                TextView textView = addAlarmClockActivity.tvAlarmTitle;
                textView.setText((CharSequence) addAlarmClockActivity.alarmTitles.get(0));
                BottomSheetDialog titleDialog = addAlarmClockActivity.titlePopupDialog;
                titleDialog.dismiss();
                return;
            case 7:
                // Same pattern as case 6 but on the edit screen with the fourth title (index 3),
                // so titles must hold at least four entries.
                EditAlarmClockActivity editAlarmClockActivity = (EditAlarmClockActivity) this.target;
                TextView textView2 = editAlarmClockActivity.tvAlarmTitle;
                textView2.setText((CharSequence) editAlarmClockActivity.titles.get(3));
                BottomSheetDialog titleDialog2 = editAlarmClockActivity.bottomSheetDialog;
                titleDialog2.dismiss();
                return;
            case 8:
                ScheduleCalendarFragment scheduleCalendarFragment = (ScheduleCalendarFragment) this.target;
                scheduleCalendarFragment.getActivity().finish();
                return;
            // NumberUtils.isFastClick gates the action, so a tap it reports as too quick after the
            // last one opens nothing; otherwise FeedBackActivity2 starts from the fragment's
            // activity.
            case 9:
                YheDeviceConnect yheDeviceConnect = (YheDeviceConnect) this.target;
                YheDeviceConnect.Companion companion4 = YheDeviceConnect.Companion;
                if (!NumberUtils.isFastClick()) {
                    yheDeviceConnect.getActivity().startActivity(new Intent(yheDeviceConnect.getActivity(), FeedBackActivity2.class));
                    return;
                }
                return;
            case 10:
                // Searches only when the field holds at least one character; for an empty field,
                // search is never called and a search_tip toast is shown instead.
                FamilySearchActivity familySearchActivity = (FamilySearchActivity) this.target;
                EditText editText = familySearchActivity.etSearch;
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    EditText editText2 = familySearchActivity.etSearch;
                    familySearchActivity.search(editText2.getText().toString());
                    return;
                }
                ToastUtil.showResource(R.string.search_tip);
                return;
            // Clears the remark text field through the activity's view binding.
            case 11:
                ((RemarkEditActivity) this.target).binding.etRemark.setText("");
                return;
            case 12:
                // Opens the "/feedback/chat" route for one history item, passing its id as
                // "feedbackid" and its status as "status".
                FeedBackHistoryItem feedBackHistoryItem = (FeedBackHistoryItem) this.target;
                int initialPage = FeedbackHistoryActivity.INITIAL_PAGE;
                ARouter.getInstance().build("/feedback/chat")
                        .withLong("feedbackid", feedBackHistoryItem.getId())
                        .withInt("status", feedBackHistoryItem.getStatus()).navigation();
                return;
            case 13:
                FontSentActivity fontSentActivity = (FontSentActivity) this.target;
                fontSentActivity.finish();
                return;
            case 14:
                // Hands the clicked view itself to highlightPoint, so the same dispatcher can
                // serve several chart points.
                HRSingleFragment hRSingleFragment = (HRSingleFragment) this.target;
                HRSingleFragment.Companion companion5 = HRSingleFragment.Companion;
                hRSingleFragment.highlightPoint(view);
                return;
            case 15:
                // Cases 15 and 16 show the same base-calorie title and tip string pair via
                // postTaskWithArgs, from a day fragment and a week fragment respectively.
                FamilyKcalDayFrag familyKcalDayFrag = (FamilyKcalDayFrag) this.target;
                FamilyKcalDayFrag.Companion companion15 = FamilyKcalDayFrag.Companion;
                FragmentActivity activity2 = familyKcalDayFrag.getActivity();
                BottomSheetKt.postTaskWithArgs(activity2, R.string.jichu_kcal, R.string.kcal_base_consume_tip);
                return;
            case 16:
                KcalWeekFrag kcalWeekFrag = (KcalWeekFrag) this.target;
                KcalWeekFrag.Companion companion6 = KcalWeekFrag.Companion;
                FragmentActivity activity3 = kcalWeekFrag.getActivity();
                BottomSheetKt.postTaskWithArgs(activity3, R.string.jichu_kcal, R.string.kcal_base_consume_tip);
                return;
            // Cases 17, 20, 21, 22 and 24 each only finish their activity.
            case 17:
                ForceSetPassWordActivity forceSetPassWordActivity = (ForceSetPassWordActivity) this.target;
                forceSetPassWordActivity.finish();
                return;
            case 18:
                // Steps back through the web view's history while any exists; only when there is
                // none does it set result code 10001 and finish. setResult must come before finish
                // for the caller to receive that code.
                RequestBrilaVexExplorerActivity requestBrilaVexExplorerActivity = (RequestBrilaVexExplorerActivity) this.target;
                WebView webView = requestBrilaVexExplorerActivity.webView;
                if (webView != null && webView.canGoBack()) {
                    WebView webView2 = requestBrilaVexExplorerActivity.webView;
                    webView2.goBack();
                    return;
                }
                requestBrilaVexExplorerActivity.setResult(10001);
                requestBrilaVexExplorerActivity.finish();
                return;
            case 19:
                // Same back handling as case 18, but the activity finishes without setting a
                // result.
                BrilaVexExplorerActivity brilaVexExplorerActivity = (BrilaVexExplorerActivity) this.target;
                WebView webView3 = brilaVexExplorerActivity.webView;
                if (webView3 != null && webView3.canGoBack()) {
                    WebView webView4 = brilaVexExplorerActivity.webView;
                    webView4.goBack();
                    return;
                }
                brilaVexExplorerActivity.finish();
                return;
            case 20:
                WebExplorerCheckLoginActivity webExplorerCheckLoginActivity = (WebExplorerCheckLoginActivity) this.target;
                webExplorerCheckLoginActivity.finish();
                return;
            case 21:
                AccountSettingActivity accountSettingActivity = (AccountSettingActivity) this.target;
                accountSettingActivity.finish();
                return;
            case 22:
                MineSettingActivity mineSettingActivity = (MineSettingActivity) this.target;
                int initialValue = MineSettingActivity.INITIAL_VALUE;
                mineSettingActivity.finish();
                return;
            case 23:
                // Dismisses the profile screen's bottom sheet when one exists; a null sheet makes
                // the click do nothing.
                final PeopleInfoActivity peopleInfoActivity = (PeopleInfoActivity) this.target;
                BottomSheetDialog bottomSheet = peopleInfoActivity.getBottomSheet();
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                    return;
                }
                return;
            case 24:
                SetChangePwdActivity setChangePwdActivity = (SetChangePwdActivity) this.target;
                int defaultValue = SetChangePwdActivity.defaultValue;
                setChangePwdActivity.finish();
                return;
            case 25:
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.target;
                alertDialogBuilder.dismiss();
                return;
            case 26:
                // Delegates to the activity's own back handling rather than calling finish
                // directly.
                DialManagerActivity dialManagerActivity = (DialManagerActivity) this.target;
                DialManagerActivity.Companion companion26 = DialManagerActivity.Companion;
                dialManagerActivity.onBackPressed();
                return;
            case 27:
                // Dismisses the popup only when it exists and is showing, then always opens
                // EmailRegisterActivity with emailRegisterType set to "emailFindPassword".
                LoginBaseFragment loginBaseFragment = (LoginBaseFragment) this.target;
                Dialog dialog = loginBaseFragment.popupDialog;
                if ((dialog == null || !dialog.isShowing()) ? false : true) {
                    BottomSheetDialog popupDialog = loginBaseFragment.popupDialog;
                    popupDialog.dismiss();
                }
                Intent intent = new Intent(loginBaseFragment.getActivity(), EmailRegisterActivity.class);
                intent.putExtra("emailRegisterType", "emailFindPassword");
                loginBaseFragment.startActivity(intent);
                return;
            case 28:
                // Opens PressureTrainActivity from the day fragment's activity.
                PressureDayFragment pressureDayFragment = (PressureDayFragment) this.target;
                String tag = PressureDayFragment.Companion.getTAG();
                pressureDayFragment.startActivity(new Intent(pressureDayFragment.getActivity(), PressureTrainActivity.class));
                return;
            // Any type without its own case lands here, and target must then be a
            // PressureTrainActivity whose view model starts the ready countdown.
            default:
                PressureTrainActivity pressureTrainActivity = (PressureTrainActivity) this.target;
                pressureTrainActivity.getViewModel().startReadyCountDown();
                return;
        }
    }
}
