/*
 * Fills a WeekView with schedule and festival data for the seven days from its start date, then
 * asks the view to redraw. Schedule days come from CalendarScheduleHelper. Every festival row is
 * loaded from the festival content provider into a list, and the helper rates each day of the week
 * against that list. Results are written straight into the view's fields. postInvalidate is used
 * because it can be called from any thread.
 */
package app.calendar2;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;

import com.health.yanhe.calendar.bean.Festival;
import com.health.yanhe.calendar.week.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import app.camera.internal.CalendarScheduleHelper;
import festivaldb.FestivalDatabase;
import festivalprovider.FestivalContract;

public final class WeekDataLoadTask implements Runnable {
   public final WeekView weekView;

   @Override
   public final void run() {
      CalendarScheduleHelper helper = new CalendarScheduleHelper(this.weekView.getContext().getApplicationContext());
      // Both scheduleDays and taskDays receive the result of the same call with the week's start
      // date.
      this.weekView.scheduleDays = helper.getScheduleWeekDays(this.weekView.startDate);
      this.weekView.taskDays = helper.getScheduleWeekDays(this.weekView.startDate);
      DateTime startDate = this.weekView.startDate;
      FestivalDatabase database = FestivalDatabase.getInstance((Context)helper.target);
      Objects.requireNonNull(database);
      ArrayList festivals = new ArrayList();

      Cursor cursor;
      try {
         // No selection or sort order is given, so every festival row is returned. A failing query
         // is printed and treated as no rows, which leaves the festival list empty.
         cursor = database.resolver.query(FestivalContract.CONTENT_URI, new String[]{"isfetival", "time", "year", "month", "name"}, (String)null, (String[])null, (String)null);
      } catch (Exception e) {
         e.printStackTrace();
         cursor = null;
      }

      int timeIndex;
      int yearIndex;
      int festivalIndex;
      Festival festival;
      if (cursor != null && cursor.getCount() > 0) {
         timeIndex = cursor.getColumnIndex("time");
         yearIndex = cursor.getColumnIndex("year");
         festivalIndex = cursor.getColumnIndex("isfetival");
         int monthIndex = cursor.getColumnIndex("month");
         int nameIndex = cursor.getColumnIndex("name");
         // The count check above guarantees a first row, so the do-while reads it before
         // advancing.
         cursor.moveToFirst();

         do {
            festival = new Festival();
            festival.setDay(cursor.getString(timeIndex));
            festival.setYear(cursor.getString(yearIndex));
            festival.setIsFestival(cursor.getInt(festivalIndex));
            festival.setMonth(cursor.getString(monthIndex));
            festival.setFestival(cursor.getString(nameIndex));
            festivals.add(festival);
         } while(cursor.moveToNext());
      }

      if (cursor != null) {
         cursor.close();
      }

      database.close();
      int[] festivalTypes = new int[7];

      for(int day = 0; day < 7; ++day) {
         BaseDateTime date = startDate.plusDays(day);
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date(date.getMillis()));
         // Each day is formatted as an eight-digit year, month, day string in the default time
         // zone and matched against the loaded festivals.
         festivalTypes[day] = helper.getFestivalType((String)DateFormat.format("yyyyMMdd", calendar), festivals);
      }

      this.weekView.festivalTypes = festivalTypes;
      // festivalTypes was just set to a seven-element array, so this test passes and a redraw is
      // requested.
      if (this.weekView.scheduleDays != null && this.weekView.scheduleDays.length > 0 || this.weekView.festivalTypes != null && this.weekView.festivalTypes.length > 0) {
         this.weekView.postInvalidate();
      }
   }

   public WeekDataLoadTask(WeekView weekView) {
      this.weekView = weekView;
   }
}
