package app.calendar;

import com.haibin.calendarview.Calendar;

/**
 * Receives the date picked in the calendar dialog. The activity or its first fragment implements
 * it.
 */
public interface CalendarSelectListener {
    void onDateSelected(Calendar date);
}
