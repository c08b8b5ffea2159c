/*
 * Supplies week pages for a pager, each a WeekView whose start date lies a whole number of weeks
 * from the Sunday of the current week. Pages are built on demand in instantiateItem, cached by
 * position in views, and dropped from the cache in destroyItem.
 */
package app.calendar2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.health.yanhe.calendar.week.WeekCalendarView;
import com.health.yanhe.calendar.week.WeekView;

import org.joda.time.DateTime;

import util.AlarmNavigation;
import viewpager.PagerAdapter;

public final class WeekPagerAdapter extends PagerAdapter {
   public Context context;
   public TypedArray attrs;
   public WeekCalendarView calendarView;
   /**
    * Holds only the pages currently instantiated, keyed by pager position.
    */
   public SparseArray<WeekView> views;
   public DateTime baseDate;

   public WeekPagerAdapter(Context context, TypedArray attrs, WeekCalendarView calendarView) {
      this.context = context;
      this.attrs = attrs;
      this.calendarView = calendarView;
      this.views = new SparseArray<>();
      this.baseDate = new DateTime();
      DateTime now = this.baseDate;
      // move back to the start of the week
      this.baseDate = now.plusDays(-now.getDayOfWeek() % 7);
   }

   public final WeekView createWeekView(int position) {
      DateTime base = this.baseDate;
      // The week offset is position minus the dayOffset result, so the page at that position shows
      // the current week. The month is passed zero-based.
      WeekView weekView = new WeekView(this.context, this.attrs, base.plusWeeks(position - AlarmNavigation.dayOffset(base.getYear(), this.baseDate.getMonthOfYear() - 1, this.baseDate.getDayOfMonth())));
      weekView.setId(position);
      // Both dimensions match the parent.
      weekView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      weekView.setOnWeekClickListener(this.calendarView);
      weekView.invalidate();
      this.views.put(position, weekView);
      return weekView;
   }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
      this.views.remove(position);
   }

   @Override
   public final Object instantiateItem(ViewGroup container, int position) {
      if (this.views.get(position) == null) {
         this.createWeekView(position);
      }

      container.addView(this.views.get(position));
      return this.views.get(position);
   }

   @Override
   public final int getCount() {
      return 3549;
   }

   // always rebuild pages on notifyDataSetChanged
   @Override
   public final int getItemPosition(Object object) {
      return -2;
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
