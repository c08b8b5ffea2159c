/*
 * Routes a click to one of many small actions chosen by an integer kind, with target holding the
 * object that action works on. Kinds 0 and 2 build the shared month-calendar dialog, store its
 * CalendarView on the activity, attach arrow, month-change and date-select listeners from this
 * package, and then push an initial month to the activity. The other kinds finish or step back
 * from screens, dismiss title pickers, start activities, run captcha checks, ask for camera
 * permission, show a tip, format the device disk or forward the click.
 */
package app.calendar;

import app.gartaro.ota.OtaUtils;
import app.callbacks2.BottomSheetKt;
import device.DeviceManager;
import app.login.PasswordCaptchaCallback;
import app.mine.callbacks.FeedBackPermissionCallback;
import app.mine.callbacks.FeedBackPermissionInterceptor;
import app.mine.callbacks.PhoneCaptchaCallback;
import app.alarm.ui.AlarmSaveHandler;
import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseCalendarActivity2;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.base.activity.RVPullBaseActivity;
import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.deviceselect.DevicesSelectActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.font.FontSentActivity;
import com.health.yanhe.goal.GoalBpActivity;
import com.health.yanhe.heartrate.HeartActivity;
import com.health.yanhe.goal.GoalSettingActivity;
import com.health.yanhe.goal.GoalWightActivity;
import com.health.yanhe.heat.KcalDayFrag;
import com.health.yanhe.login.FindPassWordActivity;
import com.health.yanhe.login.SetPassWordActivity;
import com.health.yanhe.login.webview.LoginWebExplorerActivity;
import com.health.yanhe.login.webview.ServerWebExplorerActivity;
import com.health.yanhe.login.webview.WebExplorerActivity;
import com.health.yanhe.login2.LoginEpoxyCallback;
import com.health.yanhe.mine.BindNewPhoneNum;
import com.health.yanhe.mine.FeedBackActivity;
import com.health.yanhe.mine.PeopleInfoActivity;
import com.health.yanhe.mine.store.DialInstallActivity;
import com.health.yanhe.newbase.BaseFragmentWithBg;
import com.health.yanhe.newbase.StateLayoutBaseFragment;
import com.hjq.permissions.XXPermissions;
import com.pacewear.future.Promise;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity;

import future.Task2;
import ota.BandOtaHelper;

import java.util.Objects;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.joda.time.DateTime;

import kotlin.jvm.functions.Function0;

public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Fixed at construction and switched on at every click; 3 and 10 are among the values with no
     * case.
     */
    public final int kind;
    /**
     * Typed as Object so one class can serve every kind; the cast in each case throws
     * ClassCastException at click time if the wrong type was passed.
     */
    public final Object target;

    /**
     * target must match the type that kind's case casts to. A kind with no case does nothing.
     */
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final BaseCalendarActivity2 activity = (BaseCalendarActivity2) this.target;
                // Fails fast with a NullPointerException, before any dialog is built, if no
                // activity was given.
                Objects.requireNonNull(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.view_calendar_dialog, null);
                builder.setView(inflate);
                final AlertDialog create = builder.create();
                Window window = create.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                window.setAttributes(attributes);
                // Gravity is set before show() but the 360dp size only after it, because a dialog
                // window sets up its own layout when first shown and would override an earlier
                // size.
                create.show();
                window.setLayout(AutoSizeUtils.dp2px(activity, 360.0f), AutoSizeUtils.dp2px(activity, 360.0f));
                // A transparent drawable (colour 0) removes the default dialog frame, so only the
                // inflated layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                TextView textView = (TextView) inflate.findViewById(R.id.tv_current_month);
                // Stored on the activity instead of in a local, so other code given the activity
                // can reach this dialog's calendar; every opening replaces the previous reference.
                activity.calendarView = (CalendarView) inflate.findViewById(R.id.bp_calendarView);
                View findViewById = inflate.findViewById(R.id.icon_calendar_chooes_left);
                View findViewById2 = inflate.findViewById(R.id.icon_calendar_chooes_right);
                // Both arrow buttons get listeners that hold the activity, with kinds 0 and 1
                // selecting their behaviour in those classes.
                findViewById.setOnClickListener(new DelegatingClickListener(activity, 0));
                findViewById2.setOnClickListener(new ActionClickHandler(activity, 1));
                int curYear = activity.calendarView.getCurYear();
                int curMonth = activity.calendarView.getCurMonth();
                // The label uses the calendar's current month as returned, while the Calendar
                // below is built with one added; for example, month 5 shows as year-5 and the
                // Calendar gets month 6.
                textView.setText(curYear + "-" + curMonth);
                activity.calendarView.setOnMonthChangeListener(new MonthChangeListener(activity, textView, 0));
                activity.calendarView.setOnCalendarSelectListener(new CalendarSelectListener2(activity, create));
                // Only year and month are set on this Calendar; its millisecond value becomes the
                // activity's date.
                Calendar calendar = new Calendar();
                calendar.setYear(curYear);
                calendar.setMonth(curMonth + 1);
                // date is assigned before updateRange() runs, which is the same order
                // MonthChangeListener kind 0 follows when the user pages to another month.
                activity.date = new DateTime(calendar.getTimeInMillis());
                activity.updateRange();
                return;
            case 1:
                // Delegates to the fragment's static previousYear, passing the fragment itself.
                YearPickerFragment.previousYear((YearPickerFragment) this.target);
                return;
            case 2:
                // Same dialog as case 0, with two differences: the Calendar goes straight to
                // onDateSelected instead of through a date field, and selection uses
                // CalendarDialogListener2.
                final BaseTimeActivity activity2 = (BaseTimeActivity) this.target;
                Objects.requireNonNull(activity2);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity2);
                View inflate2 = LayoutInflater.from(activity2).inflate(R.layout.view_calendar_dialog, null);
                builder2.setView(inflate2);
                AlertDialog create2 = builder2.create();
                Window window2 = create2.getWindow();
                WindowManager.LayoutParams attributes2 = window2.getAttributes();
                window2.setGravity(Gravity.CENTER);
                window2.setAttributes(attributes2);
                create2.show();
                window2.setLayout(AutoSizeUtils.dp2px(activity2, 360.0f), AutoSizeUtils.dp2px(activity2, 360.0f));
                window2.setBackgroundDrawable(new ColorDrawable(0));
                TextView textView2 = (TextView) inflate2.findViewById(R.id.tv_current_month);
                activity2.calendarView = (CalendarView) inflate2.findViewById(R.id.bp_calendarView);
                int curYear2 = activity2.calendarView.getCurYear();
                int curMonth2 = activity2.calendarView.getCurMonth();
                View findViewById3 = inflate2.findViewById(R.id.icon_calendar_chooes_left);
                View findViewById4 = inflate2.findViewById(R.id.icon_calendar_chooes_right);
                // The arrow listeners here use kinds 2 and 3 rather than the 0 and 1 of the first
                // dialog.
                findViewById3.setOnClickListener(new DelegatingClickListener(activity2, 2));
                findViewById4.setOnClickListener(new ActionClickHandler(activity2, 3));
                textView2.setText(curYear2 + "-" + curMonth2);
                // Kind 1 of MonthChangeListener is its BaseTimeActivity branch, so paging months
                // reports through onDateSelected, like the initial call below.
                activity2.calendarView.setOnMonthChangeListener(new MonthChangeListener(activity2, textView2, 1));
                activity2.calendarView.setOnCalendarSelectListener(new CalendarDialogListener2(activity2, create2));
                Calendar calendar2 = new Calendar();
                calendar2.setYear(curYear2);
                calendar2.setMonth(curMonth2 + 1);
                activity2.onDateSelected(calendar2);
                return;
            case 4:
                Function0 ok = (Function0) this.target;
                BottomSheetBehavior<? extends View> behavior = BottomSheetKt.bottomSheetBehavior;
                // Runs the wrapped Kotlin function with no arguments; its return value is ignored.
                ok.invoke();
                return;
            case 5:
                ((RVPullBaseActivity) this.target).getBackClick().invoke();
                return;
            case 6:
                AddAlarmClockActivity addAlarmClockActivity = (AddAlarmClockActivity) this.target;
                TextView tvAlarmTitle = addAlarmClockActivity.tvAlarmTitle;
                Objects.requireNonNull(tvAlarmTitle);
                // Picks the entry at index 3 of the title list and then closes the sheet;
                // requireNonNull throws if the view or sheet field was never set.
                tvAlarmTitle.setText(addAlarmClockActivity.alarmTitles.get(3));
                BottomSheetDialog alertDialogHolder = addAlarmClockActivity.titlePopupDialog;
                Objects.requireNonNull(alertDialogHolder);
                alertDialogHolder.dismiss();
                return;
            case 7:
                EditAlarmClockActivity editAlarmClockActivity = (EditAlarmClockActivity) this.target;
                TextView tvAlarmTitle2 = editAlarmClockActivity.tvAlarmTitle;
                Objects.requireNonNull(tvAlarmTitle2);
                // Uses index 0, the first title, instead of the index 3 used by the add screen.
                tvAlarmTitle2.setText(editAlarmClockActivity.titles.get(0));
                BottomSheetDialog alertDialogHolder2 = editAlarmClockActivity.bottomSheetDialog;
                Objects.requireNonNull(alertDialogHolder2);
                alertDialogHolder2.dismiss();
                return;
            case 8:
                final BandOtaHelper bandOtaHelper = (BandOtaHelper) this.target;
                // Starts a disk format through the shared device instance's command API; the
                // returned task is cast to Promise.PromiseHandle so callbacks can be registered.
                Task2 formatDisk = DeviceManager.DeviceInstance.instance.commandApi.formatDisk();
                FailureHandler failureHandler = new FailureHandler(bandOtaHelper, 1);
                Promise.PromiseHandle handle = (Promise.PromiseHandle) formatDisk;
                // Failure goes to FailureHandler kind 1, which only logs "formatDisk fail" under
                // the helper's tag; success continues in AlarmSaveHandler kind 1.
                handle.catchError(failureHandler);
                handle.then(new AlarmSaveHandler(bandOtaHelper, 1));
                return;
            case 9:
                final DevicesSelectActivity devicesSelectActivity = (DevicesSelectActivity) this.target;
                // The analytics event is recorded before navigation, against the activity's
                // context.
                MobclickAgent.onEvent(devicesSelectActivity, "home_003");
                devicesSelectActivity.startActivity(new Intent(devicesSelectActivity, Y006SytaTiaActivity.class));
                return;
            case 11:
                FontSentActivity fontSentActivity = (FontSentActivity) this.target;
                fontSentActivity.finish();
                return;
            case 12:
                GoalBpActivity goalBpActivity = (GoalBpActivity) this.target;
                goalBpActivity.finish();
                return;
            case 13:
                GoalSettingActivity goalSettingActivity = (GoalSettingActivity) this.target;
                // Opens GoalBpActivity on top of the goal settings screen, which is not finished
                // and stays in the back stack.
                Intent intent = new Intent(goalSettingActivity, GoalBpActivity.class);
                goalSettingActivity.startActivity(intent);
                return;
            case 14:
                ((GoalWightActivity) this.target).finish();
                return;
            case 15:
                HeartActivity heartActivity = (HeartActivity) this.target;
                heartActivity.finish();
                return;
            case 16:
                KcalDayFrag kcalDayFrag = (KcalDayFrag) this.target;
                KcalDayFrag.Companion companion = KcalDayFrag.Companion;
                // getActivity() is null once the fragment is detached, and requireNonNull then
                // throws instead of handing the host and the two string resources to the
                // bottom-sheet helper.
                FragmentActivity fragmentActivity = kcalDayFrag.getActivity();
                Objects.requireNonNull(fragmentActivity);
                BottomSheetKt.postTaskWithArgs(fragmentActivity, R.string.jichu_kcal, R.string.kcal_base_consume_tip);
                return;
            case 17:
                FindPassWordActivity findPassWordActivity = (FindPassWordActivity) this.target;
                AlicomCaptcha4Client captchaClient = findPassWordActivity.captchaClient;
                PasswordCaptchaCallback passwordCallback = new PasswordCaptchaCallback(findPassWordActivity);
                // Without a captcha client the click does nothing. With one, both listeners are
                // attached before verifyWithCaptcha() so they are in place when the result
                // arrives; the success callback is wrapped in LoginEpoxyCallback kind 5, and
                // failures go to the shared OtaUtils instance.
                if (captchaClient != null) {
                    captchaClient.addOnSuccessListener(new LoginEpoxyCallback(passwordCallback, 5));
                    captchaClient.addOnFailureListener(OtaUtils.INSTANCE);
                    captchaClient.verifyWithCaptcha();
                }
                return;
            case 18:
                SetPassWordActivity setPassWordActivity = (SetPassWordActivity) this.target;
                setPassWordActivity.finish();
                return;
            case 19:
                LoginWebExplorerActivity loginWebExplorerActivity = (LoginWebExplorerActivity) this.target;
                loginWebExplorerActivity.finish();
                return;
            case 20:
                ServerWebExplorerActivity serverWebExplorerActivity = (ServerWebExplorerActivity) this.target;
                WebView webView = serverWebExplorerActivity.getWebView();
                // Steps back through the web history while there is any; the button closes the
                // screen only when there is no WebView or no earlier page.
                if (webView == null || !webView.canGoBack()) {
                    serverWebExplorerActivity.finish();
                    return;
                }
                WebView webView2 = serverWebExplorerActivity.getWebView();
                // The view is fetched again and checked for null, although the guard above has
                // already ensured it is present.
                Objects.requireNonNull(webView2);
                webView2.goBack();
                return;
            case 21:
                WebExplorerActivity webExplorerActivity = (WebExplorerActivity) this.target;
                webExplorerActivity.finish();
                return;
            case 22:
                BindNewPhoneNum bindNewPhoneNum = (BindNewPhoneNum) this.target;
                AlicomCaptcha4Client captchaClient2 = bindNewPhoneNum.captchaClient;
                PhoneCaptchaCallback phoneCallback = new PhoneCaptchaCallback(bindNewPhoneNum);
                // Same captcha sequence as kind 17, with PhoneCaptchaCallback taking the place of
                // the password callback.
                if (captchaClient2 != null) {
                    captchaClient2.addOnSuccessListener(new LoginEpoxyCallback(phoneCallback, 5));
                    captchaClient2.addOnFailureListener(OtaUtils.INSTANCE);
                    captchaClient2.verifyWithCaptcha();
                }
                return;
            case 23:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                // Requests only the camera permission; the interceptor and the callback each hold
                // the activity.
                XXPermissions.with(feedBackActivity).permission("android.permission.CAMERA").interceptor(new FeedBackPermissionInterceptor(feedBackActivity)).request(new FeedBackPermissionCallback(feedBackActivity));
                return;
            case 24:
                PeopleInfoActivity peopleInfoActivity = (PeopleInfoActivity) this.target;
                BottomSheetDialog alertDialogHolder3 = peopleInfoActivity.getBottomSheet();
                // getBottomSheet() may return null; then nothing is dismissed and no error is
                // raised.
                if (alertDialogHolder3 != null) {
                    alertDialogHolder3.dismiss();
                    return;
                }
                return;
            case 25:
                final View.OnClickListener listener = (View.OnClickListener) this.target;
                // Forwards the same clicked view, so a wrapped listener can be installed through
                // this dispatcher.
                listener.onClick(view);
                return;
            case 26:
                ((BaseFragmentWithBg) this.target).finishActivity();
                return;
            case 27:
                ((StateLayoutBaseFragment) this.target).navigateBack();
                return;
        }
    }
}
