/*
 * Serves three roles depending on what target holds: with a list it searches quirk objects by
 * class, with a Context it marks which days of a month or a week have schedules, and with a View
 * it forwards visibility changes as a GhostViewHolder. Schedule marking loads schedules from
 * ScheduleStore, appends any from ScheduleLoader, then asks filterSchedulesForDate about each day
 * and records whether the result is non-empty. Every instance method casts target, so calling one
 * meant for another kind of target throws ClassCastException. fetchGhostViewClass caches the
 * reflective GhostView lookup in static fields shared by the whole process.
 */
package app.camera.internal;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.health.yanhe.calendar.bean.Festival;
import com.health.yanhe.calendar.bean.Schedule;

import core.Quirk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import transition.GhostViewHolder;
import util.AlarmNavigation;

public final class CalendarScheduleHelper implements GhostViewHolder {
    public static Class ghostViewClass;
    public static boolean ghostViewLoaded;
    public static Method ghostViewMethod;
    public static boolean ghostViewMethodLoaded;
    public static Method removeGhostViewMethod;
    public static boolean removeMethodLoaded;
    // a list of quirks, a Context or a View, depending on how this helper is used
    public Object target;

    public CalendarScheduleHelper(List list) {
        // Copies the given list, so later changes to the caller's list do not affect the quirk
        // searches.
        this.target = new ArrayList((List)list);
    }

    public CalendarScheduleHelper(Object target) {
        this.target = target;
    }

    // Looks up android.view.GhostView once via reflection
    public static void fetchGhostViewClass() {
        if (!ghostViewLoaded) {
            try {
                ghostViewClass = Class.forName("android.view.GhostView");
            } catch (ClassNotFoundException e) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
            }
            // Set outside the try, so a failed lookup is not retried; ghostViewClass then stays
            // null.
            ghostViewLoaded = true;
        }
    }

    @Override
    public void attachTo(ViewGroup parent, View child) {
    }

    public boolean containsInstanceOf(Class clazz) {
        for (Quirk next : (List<Quirk>) this.target) {
            // Matches subclasses too, unlike findByClass, which needs the exact runtime class.
            if (clazz.isAssignableFrom(next.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the schedule days in month.
     *
     * @param month the month
     * @return the schedule days in month
     */
    public boolean[] getScheduleDaysInMonth(int year, int month) {
        List filterSchedulesForDate;
        // Sized 45 whatever the month, so only the first days-in-month slots are written and the
        // rest stay false. Index 0 stands for day 1.
        boolean[] hasSchedule = new boolean[45];
        // Store schedules come first, and any loaded ones are appended to that same list before
        // the days are checked.
        List<Schedule> schedulesList = schedule.ScheduleStore.getInstance((Context) target).getSchedules();
        List<Schedule> scheduleList2 = loader.ScheduleLoader.load((Context) target);
        if (scheduleList2 != null && !scheduleList2.isEmpty()) {
            schedulesList.addAll(scheduleList2);
        }
        int dayofeer = AlarmNavigation.getDaysInMonth(year, month);
        for (int day = 0; day < dayofeer; day++) {
            // A fresh Calendar per day keeps the current time of day; only year, month and date
            // are replaced. month goes to Calendar.MONTH unchanged, where 0 means January, and day
            // index 0 sets DATE to 1.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, day + 1);
            filterSchedulesForDate = filterSchedulesForDate(calendar, schedulesList);
            new Date();
            boolean bool = true;
            if (filterSchedulesForDate.isEmpty()) {
                bool = false;
            }
            hasSchedule[day] = bool;
        }
        return hasSchedule;
    }

    /**
     * Exact class match, so a subclass of clazz is not found. Returns the first match, or null
     * when none matches.
     */
    public Quirk findByClass(Class clazz) {
        for (Quirk next : (List<Quirk>) this.target) {
            if (next.getClass() == clazz) {
                return next;
            }
        }
        return null;
    }

    /**
     * Collects the schedules that fall on the given day. A schedule is only considered from its
     * alert date onward. From then on it counts when the day is its alert day, or when its repeat
     * list names the day's weekday. Schedules with a null id are ignored.
     */
    public List filterSchedulesForDate(Calendar calendar, List schedulesList) {
        ArrayList result = new ArrayList();
        // calendar2 is reset to each schedule's alert time in turn.
        Calendar calendar2 = Calendar.getInstance();
        int i = 0;
        while (true) {
            if (i >= schedulesList.size()) {
                break;
            }
            Schedule schedule = (Schedule) schedulesList.get(i);
            if (schedule.getId() != null) {
                String strrRepeat = schedule.getRepeatId();
                calendar2.setTimeInMillis(schedule.getAlertTime());
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the 7 used below is
                // DAY_OF_WEEK.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                int YEAR = calendar2.get(1);
                int MONTH = calendar2.get(2);
                int DAY_OF_MONTH = calendar2.get(5);
                // Passes when the target year and month are not before the alert's. With an alert
                // in month 5, a target in month 4 of the same year fails, and a target in any
                // later year passes.
                if (year >= YEAR && (year != YEAR || month >= MONTH)) {
                    // Within the alert's own month, only days on or after the alert day pass;
                    // other months were already settled by the check above.
                    if (year != YEAR || month != MONTH || day >= DAY_OF_MONTH) {
                        Calendar calendar4 = Calendar.getInstance();
                        calendar4.setTimeInMillis(schedule.getEndTimeMill());
                        calendar4.get(1);
                        calendar4.get(2);
                        calendar4.get(5);
                        // repeatId holds comma-separated weekday ids: "1,3" splits into "1" and
                        // "3", which match DAY_OF_WEEK 2 and 4, Monday and Wednesday.
                        String[] repeatDays = strrRepeat.split(",");
                        for (int j = 0; j < repeatDays.length; j++) {
                            int curYear = calendar.get(1);
                            int curMonth = calendar.get(2);
                            int curDay = calendar.get(5);
                            int alertYear = calendar2.get(1);
                            int alertMonth = calendar2.get(2);
                            boolean sameDay = curYear == alertYear && curMonth == alertMonth && curDay == calendar2.get(5);
                            if (sameDay) {
                                result.add(schedule);
                            }
                            String repeatDay = repeatDays[j];
                            // repeat ids "0".."6" stand for Calendar.DAY_OF_WEEK values 1..7
                            switch (repeatDay.hashCode()) {
                                case 48:
                                    if (repeatDay.equals("0")) {
                                        if (1 == calendar.get(7)) {
                                            result.add(schedule);
                                            return result;
                                        }
                                    }
                                    break;
                                case 49:
                                    if (repeatDay.equals("1")) {
                                        if (2 == calendar.get(7)) {
                                            result.add(schedule);
                                            return result;
                                        }
                                    }
                                    break;
                                case 50:
                                    if (repeatDay.equals("2")) {
                                        if (3 == calendar.get(7)) {
                                            result.add(schedule);
                                            return result;
                                        }
                                    }
                                    break;
                                case 51:
                                    if (repeatDay.equals("3")) {
                                        if (4 == calendar.get(7)) {
                                            result.add(schedule);
                                            return result;
                                        }
                                    }
                                    break;
                                case 52:
                                    if (repeatDay.equals("4")) {
                                        if (5 == calendar.get(7)) {
                                            result.add(schedule);
                                            return result;
                                        }
                                    }
                                    break;
                                case 53:
                                    if (repeatDay.equals("5")) {
                                        if (6 == calendar.get(7)) {
                                            result.add(schedule);
                                            return result;
                                        }
                                    }
                                    break;
                                case 54:
                                    if (repeatDay.equals("6")) {
                                        if (7 == calendar.get(7)) {
                                            result.add(schedule);
                                            return result;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
            i++;
        }
        return result;
    }

    /**
     * Scans the whole list without stopping, so when several festivals share the day, the last
     * one's type wins. -1 means no festival entry for that day.
     */
    public int getFestivalType(String day, List dayFestival) {
        int type = -1;
        for (int i = 0; i < dayFestival.size(); i++) {
            Festival festival = (Festival) dayFestival.get(i);
            if (day.equals(festival.getDay())) {
                type = festival.getIsFestival();
            }
        }
        return type;
    }

    /**
     * Fills one flag for each index from 0 to 6, each taken from the day that dateTime.y(i)
     * yields. Schedules are loaded and merged as in getScheduleDaysInMonth.
     */
    public boolean[] getScheduleWeekDays(DateTime dateTime) {
        List filterSchedulesForDate;
        boolean[] hasSchedule = new boolean[7];
        List<Schedule> schedulesList = schedule.ScheduleStore.getInstance((Context) target).getSchedules();
        List<Schedule> scheduleList2 = loader.ScheduleLoader.load((Context) target);
        if (scheduleList2 != null && !scheduleList2.isEmpty()) {
            schedulesList.addAll(scheduleList2);
        }
        for (int i = 0; i < 7; i++) {
            BaseDateTime dayFestival = dateTime.y(i);
            Calendar calendar1 = Calendar.getInstance();
            // The value from l() goes to Date(long), which reads it as milliseconds since the
            // epoch.
            calendar1.setTime(new Date(dayFestival.l()));
            filterSchedulesForDate = filterSchedulesForDate(calendar1, schedulesList);
            boolean bool = true;
            if (filterSchedulesForDate.isEmpty()) {
                bool = false;
            }
            hasSchedule[i] = bool;
        }
        return hasSchedule;
    }

    @Override
    public void setVisibility(int visibility) {
        ((View) this.target).setVisibility(visibility);
    }

}
