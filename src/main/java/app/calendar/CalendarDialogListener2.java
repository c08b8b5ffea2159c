package app.calendar;

import androidx.appcompat.app.g_2;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseTimeActivity;

/**
 * Sends a clicked date to the activity's first fragment, or to the activity itself when it has no
 * fragments, then closes the dialog.
 */
public final class CalendarDialogListener2 implements CalendarView.e_2 {
    public final BaseTimeActivity activity;
    public final g_2 dialog;

    public CalendarDialogListener2(BaseTimeActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void C(Calendar calendar, boolean isClick) {
        // Non-click callbacks are ignored and leave the dialog open. The receiver must implement
        // CalendarSelectListener, or the cast throws.
        if (isClick) {
            ((CalendarSelectListener) (activity.fragments.isEmpty() ? activity : activity.fragments.get(0)))
                    .onDateSelected(calendar);
            dialog.dismiss();
        }
    }

    @Override
    public final void H() {
    }
}
