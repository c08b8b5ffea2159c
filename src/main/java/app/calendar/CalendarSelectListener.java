/*
 * Mirrors the calendar's visible month into a "year-month" label and tells the activity about the
 * change through a Calendar holding only year and month.
 */
package app.calendar;

import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseCalendarActivity;

public final class CalendarSelectListener implements CalendarView.OnMonthChangeListener {
    public final BaseCalendarActivity activity;
    public final TextView label;

    public CalendarSelectListener(BaseCalendarActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onMonthChange(int year, int month) {
        this.label.setText(year + "-" + month);
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        // The label uses month as received but the Calendar gets month + 1, so month 3 shows "y-3"
        // and passes month 4.
        calendar.setMonth(month + 1);
        this.activity.onMonthSelected(calendar);
    }
}
