/*
 * Bridges a CalendarView shown in an AlertDialog to a date handler. On a user click it passes the
 * picked date to the activity's first fragment, or to the activity itself when it holds no
 * fragments, and then closes the dialog.
 */
package app.calendar;

import androidx.appcompat.app.AlertDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseTimeActivity;

public final class CalendarDialogListener2 implements CalendarView.OnCalendarSelectListener {
    public final BaseTimeActivity activity;
    public final AlertDialog dialog;

    public CalendarDialogListener2(BaseTimeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Non-click callbacks are ignored and leave the dialog open. The receiver must implement
        // CalendarSelectListener3, or the cast throws.
        if (isClick) {
            ((CalendarSelectListener3) (activity.fragments.isEmpty() ? activity : activity.fragments.get(0)))
                    .onDateSelected(calendar);
            // Dismissing after the handler call means the handler runs while the dialog is still
            // showing.
            dialog.dismiss();
        }
    }

    /**
     * Out-of-range picks do nothing, so the dialog stays open.
     */
    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {
    }
}
