package app.calendar;

import com.haibin.calendarview.Calendar;

/**
 * Receives the date picked in the calendar dialog. The activity or the fragment of its selected
 * tab implements it.
 */
public interface CalendarSelectListener3 {
    void onDateSelected(Calendar date);
}
