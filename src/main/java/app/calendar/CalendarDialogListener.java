/*
 * Handles date taps in a calendar shown inside a dialog. On a user click it hands the chosen day
 * to the activity itself when it holds no fragments, or otherwise to the fragment under the
 * selected tab, and then closes the dialog. Whichever object receives the day must implement
 * CalendarSelectListener3, or the cast throws ClassCastException.
 */
package app.calendar;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseCalendarActivity;

public final class CalendarDialogListener implements CalendarView.OnCalendarSelectListener {
    public final BaseCalendarActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public CalendarDialogListener(BaseCalendarActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only selections flagged as clicks act; any other selection leaves the dialog open and
        // notifies no one.
        if (isClick) {
            Object activityToUse;
            BaseCalendarActivity host = this.activity;
            if (host.fragments.isEmpty()) {
                activityToUse = host;
            } else {
                BaseCalendarActivity tabHost = this.activity;
                // Fragments are looked up by tab position, so the list must be ordered like the
                // tabs.
                activityToUse = tabHost.fragments.get(tabHost.tabLayout.getSelectedTabPosition());
            }
            CalendarSelectListener3 listener = (CalendarSelectListener3) activityToUse;
            listener.onDateSelected(calendar);
            this.dialog.dismiss();
        }
    }

    /**
     * Out-of-range picks are ignored and the dialog stays open.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }
}
