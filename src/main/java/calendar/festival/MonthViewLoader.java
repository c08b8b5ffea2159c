/*
 * Loads what a month calendar view needs to draw its markers: the schedule days for the view's
 * year and month from CalendarScheduleHelper, and one festival type per day taken from rows of a
 * local SQLite "festival" table. The festival rows are read under FestivalDbLock.LOCK, and the
 * database is opened, closed and released inside that block. Each day of the month is then
 * formatted as yyyyMMdd and classified against the loaded list. Results are written straight into
 * the view's public fields before a redraw is requested, so the view's year and month must be set
 * before run is called.
 */
package calendar.festival;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import com.health.yanhe.calendar.bean.Festival;
import com.health.yanhe.calendar.month.MonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.camera.internal.CalendarScheduleHelper;
import festivals.FestivalDatabase;
import festivals.FestivalDbLock;
import festivals.FestivalOpenHelper;
import navigation.AlarmNavigation;

public final class MonthViewLoader implements Runnable {
    public final MonthView view;

    public MonthViewLoader(MonthView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Context context = view.getContext();
        Context appContext = context.getApplicationContext();
        CalendarScheduleHelper helper = new CalendarScheduleHelper(appContext);

        // 月视图所有日期是否有日程
        view.scheduleDays = helper.getScheduleDaysInMonth(view.year, view.month);

        // 再取一份同样的日程标记
        view.scheduleDaysSecondary = helper.getScheduleDaysInMonth(view.year, view.month);

        //月份所有节假日
        // 例如 201605 表示 2016 年 5 月
        int year = view.year;
        int month = view.month;

        // A fresh Calendar starts at the current time, so year, month and day 1 are all
        // overwritten. view.month goes into Calendar.MONTH, which is zero-based, while "MM" prints
        // one-based, so year 2016 with month 4 formats as 201605.
        final Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, 1);
        String yearAndMonth = (String) DateFormat.format("yyyyMM", date);
        FestivalDatabase festivalDatabase = FestivalDatabase.getInstance((Context) helper.context);
        List<Festival> festivals;
        // The festival table is read only while holding FestivalDbLock.LOCK, and the cursor, the
        // database and the FestivalDatabase are all closed or released before the block is left.
        synchronized (FestivalDbLock.LOCK) {
            festivals = new ArrayList<>();
            SQLiteDatabase db = new FestivalOpenHelper(festivalDatabase.context).getReadableDatabase();
            String[] columns = {"isfetival", "time", "year", "month", "name"};
            Cursor cursor;
            try {
                // Selects rows whose month column equals the yyyyMM string, ordered by time; a
                // failed query is logged and treated like no rows, so the festival list stays
                // empty.
                cursor = db.query("festival", columns, " month = ? ", new String[]{yearAndMonth}, null, null, "time");
            } catch (Exception e) {
                e.printStackTrace();
                cursor = null;
            }
            // A count above zero guarantees moveToFirst lands on a row, which the do-while needs
            // because it reads a row before checking moveToNext.
            if (cursor != null && cursor.getCount() > 0) {
                int timeIndex = cursor.getColumnIndex("time");
                int isFestivalIndex = cursor.getColumnIndex("isfetival");
                int yearIndex = cursor.getColumnIndex("year");
                int monthIndex = cursor.getColumnIndex("month");
                int nameIndex = cursor.getColumnIndex("name");
                cursor.moveToFirst();
                do {
                    Festival festival = new Festival();
                    festival.setDay(cursor.getString(timeIndex));
                    festival.setIsFestival(cursor.getInt(isFestivalIndex));
                    festival.setYear(cursor.getString(yearIndex));
                    festival.setMonth(cursor.getString(monthIndex));
                    festival.setFestival(cursor.getString(nameIndex));
                    festivals.add(festival);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            festivalDatabase.release();
        }

        // Index i holds the type for day i + 1, and slots past the month's last day keep Java's
        // default 0. For 2016 with month 4, i = 0 formats as 20160501.
        int[] pInt = new int[45];
        int maxDay = AlarmNavigation.getDaysInMonth(year, month);
        for (int i = 0; i < maxDay; i++) {
            final Calendar date2 = Calendar.getInstance();
            date2.set(Calendar.YEAR, year);
            date2.set(Calendar.MONTH, month);
            date2.set(Calendar.DAY_OF_MONTH, i + 1);
            String dateString = (String) DateFormat.format("yyyyMMdd", date2);
            pInt[i] = helper.getFestivalType(dateString, festivals);
        }
        view.festivalTypes = pInt;

        // invalidate 此 View
        if ((view.scheduleDays != null && view.scheduleDays.length > 0)
                || (view.festivalTypes != null && view.festivalTypes.length > 0)) {
            // postInvalidate asks for a redraw without needing to be on the UI thread.
            view.postInvalidate();
        }
    }
}
