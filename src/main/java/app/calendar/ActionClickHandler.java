package app.calendar;

import com.health.yanhe.sleep.SleepActivity;
import com.health.yanhe.weight.UpdateHeightObserver;
import com.health.yanhe.weight.WeightActivity;
import com.health.yanhe.module.request.HeightRequest;
import app.net.ApiClient;
import app.rx.ActivityTransformer;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.bpmanger.BpMangerActivity1;
import com.health.yanhe.deviceselect.DevicesSelectActivity;
import com.health.yanhe.doctornew.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.joda.time.DateTime;

/**
 * A click shared by screens; kind picks the action and the type target must have. Kind 0: the
 * calendar button of a BaseCalendarActivity opens the month dialog; kind 3: the next-month arrow
 * of BaseTimeActivity's dialog; kind 7: the next-month arrow of BpMangerActivity1; kind 12: the back
 * button of DevicesSelectActivity; kind 21: the back button of SleepActivity; kind 27: the height
 * sheet's sure button of WeightActivity saves the chosen height. The other kinds
 * its callers name (1: next month of BaseCalendarActivity2's dialog) come in with those screens.
 */
public final class ActionClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            showMonthDialog((BaseCalendarActivity) target);
        } else if (kind == 3) {
            ((BaseTimeActivity) target).calendarView.scrollToNext();
        } else if (kind == 7) {
            ((BpMangerActivity1) target).getViewBinding().calendarView.scrollToNext();
        } else if (kind == 12) {
            ((DevicesSelectActivity) target).finish();
        } else if (kind == 21) {
            ((SleepActivity) target).finish();
        } else if (kind == 27) {
            WeightActivity activity = (WeightActivity) target;
            float height = activity.getHeight();
            ApiClient.getApi().updateHeightInfo(new HeightRequest(height))
                    .compose(new ActivityTransformer<>(activity, true))
                    .subscribe(new UpdateHeightObserver(activity, height));
        }
    }

    /**
     * The month dialog: arrows page the month, a month change moves the activity's range, a
     * tapped day goes to the activity or its selected tab and closes the dialog.
     */
    private static void showMonthDialog(BaseCalendarActivity activity) {
        View content = LayoutInflater.from(activity).inflate(R.layout.view_calendar_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        window.setLayout(AutoSizeUtils.dp2px(activity, 360.0f), AutoSizeUtils.dp2px(activity, 360.0f));
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView monthLabel = content.findViewById(R.id.tv_current_month);
        CalendarView calendarView = content.findViewById(R.id.bp_calendarView);
        activity.calendarView = calendarView;
        content.findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(v -> calendarView.scrollToPre());
        content.findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(v -> calendarView.scrollToNext());
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        monthLabel.setText(curYear + "-" + curMonth);
        calendarView.setOnMonthChangeListener(new CalendarSelectListener(activity, monthLabel));
        calendarView.setOnCalendarSelectListener(new CalendarDialogListener(activity, dialog));
        Calendar calendar = new Calendar();
        calendar.setYear(curYear);
        calendar.setMonth(curMonth + 1);
        activity.date = new DateTime(calendar.getTimeInMillis());
        activity.updateRange();
    }
}
