/*
 * Keeps the calendar dialog's year-month label in step as the user pages months, and pushes the
 * new month to the owning screen. ClickDispatcher2 creates kind 0 for BaseCalendarActivity2, which
 * gets a date and an updateRange() call, and kind 1 for BaseTimeActivity, which gets
 * onDateSelected().
 */
package app.calendar;

import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseCalendarActivity2;
import com.health.yanhe.BaseTimeActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Objects;

import org.joda.time.DateTime;

public final class MonthChangeListener implements CalendarView.OnMonthChangeListener {

    public final int kind;
    /**
     * Held as the common base type and cast per kind, so a mismatched kind and activity throw
     * ClassCastException on the first month change.
     */
    public final RxAppCompatActivity activity;
    public final TextView monthLabel;

    @Override
    public final void onMonthChange(int year, int month) {
        switch (this.kind) {
            case 0:
                BaseCalendarActivity2 calendarActivity = (BaseCalendarActivity2) this.activity;
                TextView monthLabel = this.monthLabel;
                Objects.requireNonNull(calendarActivity);
                monthLabel.setText(year + "-" + month);
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                // Adding one to month mirrors the initial setup in ClickDispatcher2, so paging and
                // first opening build the Calendar the same way.
                calendar.setMonth(month + 1);
                calendarActivity.date = new DateTime(calendar.getTimeInMillis());
                calendarActivity.updateRange();
                return;
            // Every kind other than 0 is treated as the BaseTimeActivity case.
            default:
                BaseTimeActivity timeActivity = (BaseTimeActivity) this.activity;
                TextView monthLabel2 = this.monthLabel;
                Objects.requireNonNull(timeActivity);
                monthLabel2.setText(year + "-" + month);
                Calendar calendar2 = new Calendar();
                calendar2.setYear(year);
                calendar2.setMonth(month + 1);
                timeActivity.onDateSelected(calendar2);
                return;
        }
    }

    public MonthChangeListener(RxAppCompatActivity ctx, TextView label, int k) {
        this.kind = k;
        this.activity = ctx;
        this.monthLabel = label;
    }
}
