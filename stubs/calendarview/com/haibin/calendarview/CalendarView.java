/*
 * Stand-in for CalendarView (com.haibin:calendarview, not served by the registry): a plain month
 * grid that keeps the month shown, the selected day and the marked days the app sets, and fires
 * the listeners it registers (a tapped day, a month change). Only the members the app calls,
 * written from its callers.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    private final Calendar today = new Calendar();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final LinearLayout monthGrid;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnYearViewChangeListener yearViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        monthGrid = new LinearLayout(context);
        monthGrid.setOrientation(VERTICAL);
        addView(monthGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The view that holds the month's days. */
    public LinearLayout getMonthViewPager() {
        return monthGrid;
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their scheme colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        showMonth();
    }

    /** Adds (or replaces) the given marks, keeping the others. */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        showMonth();
    }

    public void clearSchemeDate() {
        schemes.clear();
        showMonth();
    }

    public Map<String, Calendar> getSchemeDates() {
        return schemes;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        yearViewChangeListener = listener;
    }

    /** Folds the month grid away, or shows it again. */
    public void toggle() {
        monthGrid.setVisibility(monthGrid.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    /** Shows the month of the day and selects it, as a tap would but with isClick false. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        boolean monthChanged = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        select(calendar, false);
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Selects the day as a tap does: the listener hears isClick true. The app sets no range, so any day is in range. */
    public void performDayClick(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(shownYear);
        calendar.setMonth(shownMonth);
        calendar.setDay(day);
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        Calendar marked = schemes.get(calendar.toString());
        selected = marked != null ? marked : calendar;
        showMonth();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private void moveMonth(int step) {
        int index = shownYear * 12 + shownMonth - 1 + step;
        int oldYear = shownYear;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (oldYear != shownYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
    }

    /** One row a week, Sunday first; marked days take their scheme colour, the selected day is bold. */
    private void showMonth() {
        monthGrid.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < blanks + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                monthGrid.addView(row);
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setMinWidth(80);
            text.setMinHeight(80);
            if (cell >= blanks) {
                final int day = cell - blanks + 1;
                text.setText(String.valueOf(day));
                String key = String.format(java.util.Locale.US, "%d%02d%02d", shownYear, shownMonth, day);
                Calendar marked = schemes.get(key);
                if (marked != null) {
                    text.setBackgroundColor(marked.getSchemeColor());
                    text.setTextColor(Color.WHITE);
                }
                if (key.equals(selected.toString())) {
                    text.setTypeface(null, android.graphics.Typeface.BOLD);
                }
                text.setOnClickListener(v -> performDayClick(day));
            }
            row.addView(text);
        }
    }
}
