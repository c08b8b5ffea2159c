/*
 * Schedule screen: a month calendar whose days carry coloured marks, with the selected day's
 * schedules listed below it. View creation, a day selection, a month change and a return from the
 * add screen each store the chosen day in selectedDate and call loadSchedules. loadSchedules zips
 * the month request with the day request, marks the month's days, sorts the day's schedules into
 * the shared ScheduleAdapter and toggles the empty-state views. Today's mark comes from a further
 * per-day request handled by DayScheduleObserver. DeleteResponseObserver edits the same adapter
 * and views after a deletion.
 */
package app.alarm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.reactivex.disposables.CompositeDisposable;

import app.databinding.FragmentPlanvpnewBinding;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.calendar.schedule.add.AddScheduleRemindActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.request.MonthSchedule;
import com.zhpan.idea.net.module.BasicResponse;

import app.titlebar.TitleBarHelper;
import click.ViewClickHelper;

import app.net.ApiClient;

import app.calendar.ClickDispatcher;

import app.base.FragmentHost;

import util2.LifecycleTransformers;

import app.zennevik.ErrorToastHelper;

import kotlin.jvm.functions.Function0;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ScheduleCalendarFragment extends FragmentHost implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnYearViewChangeListener {
    public static final int defaultFlag = 0;
    /**
     * Created in onCreateView before the first loadSchedules call; both loadSchedules and
     * DeleteResponseObserver rewrite its list.
     */
    public ScheduleAdapter scheduleAdapter;
    /**
     * The selected day in epoch milliseconds, also passed to the add screen. It comes from
     * Calendar.getTimeInMillis, or in onCreateView from java.util.Calendar with today's date
     * fields and the current time of day.
     */
    public long selectedDate;
    /**
     * Holds the last day reply; after loadSchedules its items match the adapter's rows in order,
     * though it is a separate list.
     */
    public List<NewSchedule> schedules;
    public FragmentPlanvpnewBinding binding;
    /**
     * Holds only the zipped load of the latest loadSchedules call; the per-day requests for today
     * are bound to the fragment lifecycle alone.
     */
    public CompositeDisposable disposable;
    /**
     * The first backing list handed to the adapter; loadSchedules later points the adapter at its
     * own list.
     */
    public ArrayList items = new ArrayList();

    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The month is printed without padding, so a ninth month shows as "-9".
        this.binding.tvDate.setText(calendar.getYear() + "-" + calendar.getMonth());
        this.selectedDate = calendar.getTimeInMillis();
        // The date goes out as a decimal string of milliseconds, the form that loadSchedules and
        // DayScheduleObserver read back with Long.parseLong.
        loadSchedules(this.selectedDate + "");
    }

    // The calendar's other events (a day outside its range, a week or year change, the year view
    // opening or closing) change nothing here.
    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public final void onWeekChange(List<Calendar> weekCalendars) {
    }

    @Override
    public final void onYearChange(int year) {
    }

    @Override
    public final void onYearViewChange(boolean isClose) {
    }

    @Override
    public final void onMonthChange(int year, int month) {
        // The year and month arguments are ignored; the label and the load use the day the
        // calendar view reports as selected after paging.
        Calendar selectedCalendar = this.binding.calendarView.getSelectedCalendar();
        this.binding.tvDate.setText(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth());
        this.selectedDate = selectedCalendar.getTimeInMillis();
        loadSchedules(this.selectedDate + "");
    }

    /**
     * Builds a scheme entry for one day with the given mark colour. The month is 1-based, so
     * callers pass DateTime.getMonthOfYear unchanged.
     */
    public final Calendar createCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme("");
        return calendar;
    }

    /**
     * date is the selected day in epoch milliseconds. It is sent as both the month query and the
     * day query and later parsed with Long.parseLong, so it must be numeric.
     */
    public final void loadSchedules(String date) {
        // Disposing the previous load first stops an older selection's reply from overwriting the
        // marks and list of the new one.
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // Old marks are cleared at once, so the month shows none until the month reply arrives.
        this.binding.calendarView.clearSchemeDate();
        this.disposable = new CompositeDisposable();
        MonthSchedule monthSchedule = new MonthSchedule();
        monthSchedule.setMonthTime(date);
        // The same millisecond string is sent as the month time and as the day; both requests
        // follow the fragment's lifecycle through bindFragment.
        Observable monthObservable = ApiClient.getApi().getMonthSchedule(monthSchedule).compose(LifecycleTransformers.bindFragment(this, false));
        Observable dayObservable = ApiClient.getApi().getScheduleByDay(date).compose(LifecycleTransformers.bindFragment(this, false));
        // Filled by the combiner and applied to the calendar twice: once inside the combiner and
        // once by the subscriber.
        Map hashMap = new HashMap();
        // zip calls the combiner only after both replies have arrived, pairing one month reply
        // with one day reply.
        this.disposable.add(Observable.zip(monthObservable, dayObservable, new BiFunction() {
            @Override
            public final Object apply(Object monthResult, Object dayResult) throws Exception {
                BasicResponse monthResponse = (BasicResponse) monthResult;
                BasicResponse dayResponse = (BasicResponse) dayResult;
                if (monthResponse.isSuccess()) {
                    // Month entries are day timestamps in seconds; each is multiplied by 1000
                    // before it is compared with today's bounds in milliseconds.
                    List listData = monthResponse.getListData(Long.class);
                    long todayStart = new DateTime().withTimeAtStartOfDay().getMillis();
                    // todayEnd is the last millisecond of today, so todayStart to todayEnd covers
                    // exactly today in the device time zone.
                    long todayEnd = new DateTime().millisOfDay().withMaximumValue().getMillis();
                    for (int i = 0; i < listData.size(); i++) {
                        DateTime dateTime = new DateTime(((Long) listData.get(i)).longValue() * 1000);
                        Log.d("calendartest", "daytime=" + (((Long) listData.get(i)).longValue() * 1000));
                        Log.d("calendartest", "getDayOfMonth=" + dateTime.getDayOfMonth());
                        Log.d("calendartest", "timezone=" + dateTime.getZone().getID());
                        // past days are marked grey, later days green; today depends on its schedules
                        if ((((Long) listData.get(i)).longValue() * 1000) < todayStart) {
                            hashMap.put(ScheduleCalendarFragment.this.createCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), -2565928).toString(), ScheduleCalendarFragment.this.createCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), -2565928));
                        } else if ((((Long) listData.get(i)).longValue() * 1000) > todayEnd) {
                            hashMap.put(ScheduleCalendarFragment.this.createCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), -10689361).toString(), ScheduleCalendarFragment.this.createCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), -10689361));
                        } else {
                            // Today's mark is not put into hashMap; DayScheduleObserver adds it
                            // with addSchemeDate when its reply arrives.
                            String day = "" + ((Long) listData.get(i)).longValue() * 1000;
                            ApiClient.getApi().getScheduleByDay(day).compose(LifecycleTransformers.bindFragment(ScheduleCalendarFragment.this, false)).subscribe(new DayScheduleObserver(ScheduleCalendarFragment.this, day));
                        }
                    }
                    ScheduleCalendarFragment.this.binding.calendarView.setSchemeDate(hashMap);
                } else if (monthResponse.iserr()) {
                    // A failed month reply leaves hashMap empty for the subscriber.
                    ErrorToastHelper.showError(monthResponse, ScheduleCalendarFragment.this.getContext(), 0);
                }
                if (dayResponse.isSuccess()) {
                    ScheduleCalendarFragment.this.schedules = dayResponse.getListData(NewSchedule.class);
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE; the list and the three
                    // empty-state views always take opposite states.
                    ScheduleCalendarFragment.this.binding.rvSchedule.setVisibility(ScheduleCalendarFragment.this.schedules.isEmpty() ? 8 : 0);
                    ScheduleCalendarFragment.this.binding.emptyView.setVisibility(ScheduleCalendarFragment.this.schedules.isEmpty() ? 0 : 8);
                    ScheduleCalendarFragment.this.binding.emptyText.setVisibility(ScheduleCalendarFragment.this.schedules.isEmpty() ? 0 : 8);
                    ScheduleCalendarFragment.this.binding.emptyHint.setVisibility(ScheduleCalendarFragment.this.schedules.isEmpty() ? 0 : 8);
                    ScheduleAdapter scheduleAdapter = ScheduleCalendarFragment.this.scheduleAdapter;
                    List<NewSchedule> list = ScheduleCalendarFragment.this.schedules;
                    // filterText keeps the selected day in milliseconds, and the adapter's
                    // selectedDate is set to today's midnight; the loop below compares the two.
                    scheduleAdapter.filterText = date;
                    scheduleAdapter.expandedItems.clear();
                    scheduleAdapter.collapsedItems.clear();
                    DateTime now = new DateTime(System.currentTimeMillis());
                    scheduleAdapter.selectedDate = new DateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0);
                    // A selected day before today marks every schedule finished. Otherwise a
                    // schedule whose end time in seconds has passed is finished and the rest are
                    // not. Unfinished schedules go to collapsedItems, finished ones to
                    // expandedItems.
                    if (!list.isEmpty()) {
                        for (NewSchedule newSchedule : list) {
                            if (Long.parseLong(scheduleAdapter.filterText) < scheduleAdapter.selectedDate.getMillis()) {
                                newSchedule.setFinish(true);
                                scheduleAdapter.expandedItems.add(newSchedule);
                            } else if (newSchedule.getEndTime() < System.currentTimeMillis() / 1000) {
                                newSchedule.setFinish(true);
                                scheduleAdapter.expandedItems.add(newSchedule);
                            } else {
                                newSchedule.setFinish(false);
                                scheduleAdapter.collapsedItems.add(newSchedule);
                            }
                        }
                    }
                    // Appending expandedItems puts unfinished schedules first and finished ones
                    // last. Example: today with A already ended and B ending later gives the order
                    // B, A.
                    scheduleAdapter.collapsedItems.addAll(scheduleAdapter.expandedItems);
                    // The adapter now shows collapsedItems, which DeleteResponseObserver edits by
                    // position; list is refilled in the same order so that schedules matches the
                    // rows.
                    scheduleAdapter.schedules = scheduleAdapter.collapsedItems;
                    list.clear();
                    list.addAll(scheduleAdapter.collapsedItems);
                    // lastFinished is reset here, as in DeleteResponseObserver, before the redraw.
                    scheduleAdapter.lastFinished = false;
                    scheduleAdapter.notifyDataSetChanged();
                } else if (dayResponse.iserr()) {
                    ErrorToastHelper.showError(dayResponse, ScheduleCalendarFragment.this.getContext(), 0);
                }
                // The subscriber ignores the returned value and applies hashMap directly.
                return hashMap;
            }
        }).compose(LifecycleTransformers.bindFragment(this, true)).subscribe(new Consumer() {
            // The subscriber re-applies hashMap after the combiner has run. Errors from either
            // request or from the combiner go to ScheduleErrorHandler.
            @Override
            public final void accept(Object result) throws Exception {
                ScheduleCalendarFragment.this.binding.calendarView.setSchemeDate(hashMap);
            }
        }, new ScheduleErrorHandler()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The reload checks the result code, not the request code, so any started activity that
        // returns 4101 triggers it; the add screen is started with request code 4101.
        if (resultCode == 4101) {
            loadSchedules(this.selectedDate + "");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_planvpnew, viewGroup, false, null);
        this.binding.topBar.setTitle(R.string.schedule);
        this.binding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(new ClickDispatcher(this, 8));
        TitleBarHelper.INSTANCE.applyTitleStyle(this.binding.topBar.getTitleView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.binding.rvSchedule.setLayoutManager(linearLayoutManager);
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        this.binding.rvSchedule.setItemAnimator(itemAnimator);
        // The adapter must exist before loadSchedules runs below, because the combiner writes into
        // it.
        ScheduleAdapter scheduleAdapter2 = new ScheduleAdapter(getContext(), this.items);
        this.scheduleAdapter = scheduleAdapter2;
        this.binding.rvSchedule.setAdapter(scheduleAdapter2);
        this.scheduleAdapter.itemListener = new ScheduleRowListener(this);
        this.binding.calendarView.setOnYearChangeListener(this);
        this.binding.calendarView.setOnCalendarSelectListener(this);
        this.binding.calendarView.setOnMonthChangeListener(this);
        this.binding.calendarView.setOnWeekChangeListener(this);
        this.binding.calendarView.setOnYearViewChangeListener(this);
        this.binding.calendarView.getMonthViewPager().setBackgroundResource(R.drawable.plan_calendar_bg);
        this.binding.tvDate.setText(this.binding.calendarView.getCurYear() + "-" + this.binding.calendarView.getCurMonth());
        int curYear = this.binding.calendarView.getCurYear();
        // getCurMonth is 1-based and java.util.Calendar months are 0-based, so 3 becomes 2. Fields
        // 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
        int curMonth = this.binding.calendarView.getCurMonth() - 1;
        int curDay = this.binding.calendarView.getCurDay();
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.set(1, curYear);
        instance.set(2, curMonth);
        instance.set(5, curDay);
        // getInstance starts at the current moment and only the date fields are set, so the first
        // selectedDate keeps the current time of day.
        this.selectedDate = instance.getTimeInMillis();
        loadSchedules(this.selectedDate + "");
        // The add screen receives the selected day in milliseconds and the mode "add"; its result
        // returns through onActivityResult.
        ViewClickHelper.click(this.binding.btnAdd, 300L, false, new Function0() {
            @Override
            public final Object invoke() {
                Intent intent = new Intent();
                intent.putExtra("addSchType", "add");
                intent.putExtra("schedule_select_date_key", ScheduleCalendarFragment.this.selectedDate);
                intent.setClass(ScheduleCalendarFragment.this.getContext(), AddScheduleRemindActivity.class);
                ScheduleCalendarFragment.this.startActivityForResult(intent, 4101);
                return null;
            }
        });
        return this.binding.getRoot();
    }

    /**
     * The loading hooks have empty bodies; loading starts in onCreateView and on calendar events
     * instead.
     */
    public final void onStartLoading() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final void onStopLoading() {
    }
}
