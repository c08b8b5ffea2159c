/*
 * Closes the calendar pop-up after a user taps a day, and hands the picked Calendar to whichever
 * screen owns the current tab.
 */
package app.calendar;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseCalendarActivity2;

import androidx.appcompat.app.AlertDialog;

public final class CalendarSelectListener2 implements CalendarView.OnCalendarSelectListener {

    public final BaseCalendarActivity2 activity;
    public final AlertDialog dialog;

    @Override
    public final void onCalendarSelect(Calendar date, boolean isClick) {
        if (isClick) {
            ((CalendarSelectListener3) (this.activity.fragments.isEmpty() ? this.activity : this.activity.fragments.get(this.activity.tabLayout.getSelectedTabPosition()))).onDateSelected(date);
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {
    }

    public CalendarSelectListener2(BaseCalendarActivity2 ctx, AlertDialog dlg) {
        this.activity = ctx;
        this.dialog = dlg;
    }
}
