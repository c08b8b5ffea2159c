/*
 * Colours one day's mark on the schedule calendar, based on that day's schedule list.
 * loadSchedules creates one of these for each month entry that falls on today and subscribes it to
 * that day's request. onSuccess checks whether any schedule on the day is still running, builds
 * one Calendar entry and merges it into the calendar view with addSchemeDate, so marks already set
 * by setSchemeDate stay. A failed response shows an error toast instead.
 */
package app.alarm.ui;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.calendar.bean.NewSchedule;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import app.zennevik.ErrorToastHelper;

public final class DayScheduleObserver extends ResponseObserver {
    public final ScheduleCalendarFragment scheduleCalendarFragment;
    public final String date;

    @Override
    public final void onSuccess(Object response) {
        boolean allFinished;
        BasicResponse basicResponse = (BasicResponse) response;
        if (basicResponse.isSuccess()) {
            HashMap hashMap = new HashMap();
            List listData = basicResponse.getListData(NewSchedule.class);
            // Nothing is marked when the list is empty or when date, in epoch milliseconds, lies
            // before today's midnight.
            if (!listData.isEmpty() && Long.parseLong(this.date) >= new DateTime().withTimeAtStartOfDay().getMillis()) {
                // allFinished ends true only if no schedule ends at or after now. End times are in
                // seconds, hence the clock divided by 1000. Example: end times of now-60 and
                // now+60 seconds stop the loop at the second one, giving false.
                Iterator it = listData.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        allFinished = true;
                        break;
                    } else if (((NewSchedule) it.next()).getEndTime() >= System.currentTimeMillis() / 1000) {
                        allFinished = false;
                        break;
                    }
                }
                DateTime dateTime = new DateTime(Long.parseLong(this.date));
                // A finished day gets the colour loadSchedules gives past days; otherwise it gets
                // the colour of later days. The map key is the Calendar's string form, so a second
                // mark for the same day overwrites the first.
                hashMap.put(this.scheduleCalendarFragment.createCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), allFinished ? -2565928 : -10689361).toString(), this.scheduleCalendarFragment.createCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), allFinished ? -2565928 : -10689361));
                // merge the day's mark into the calendar's scheme dates and refresh its views
                CalendarView calendarView = this.scheduleCalendarFragment.binding.calendarView;
                if (hashMap.size() != 0) {
                    // Replaces any earlier mark for the day and redraws the month.
                    calendarView.addSchemeDate(hashMap);
                }
            }
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse, this.scheduleCalendarFragment.getContext(), 0);
        }
    }

    /**
     * date is the day in epoch milliseconds as a decimal string, as loadSchedules passes it.
     */
    public DayScheduleObserver(ScheduleCalendarFragment scheduleCalendarFragment, String date) {
        this.scheduleCalendarFragment = scheduleCalendarFragment;
        this.date = date;
    }
}
