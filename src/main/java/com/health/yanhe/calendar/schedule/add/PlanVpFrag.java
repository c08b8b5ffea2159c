/*
 * Shows a month and week calendar with the schedules of one selected day listed below it, loading
 * both from the API service. onCreateView binds the views and wires the adapter, listeners and
 * calendar manager. It then requests the current month's schedule days and the selected day's
 * schedules. Date clicks and a result code of 4101 from a launched screen repeat those requests.
 * MonthScheduleObserver marks days in the month view; DayScheduleObserver fills the list or its
 * empty state and can mark a day finished; a swipe on a row deletes its schedule through
 * deleteSchedule. The observers and swipe callback share selectedDate, monthMillis and schedules.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.tracing.Trace;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.calendar.month.MonthCalendarView;
import com.health.yanhe.calendar.month.MonthView;
import com.health.yanhe.calendar.view.slidelayout.ScheduleLayout;
import com.health.yanhe.calendar.view.slidelayout.ScheduleRecyclerView;
import com.health.yanhe.calendar.week.WeekCalendarView;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.ota.OTAConfigFactory;
import com.health.yanhe.module.request.MonthSchedule;
import com.health.yanhe.module.request.ScheduleDel;
import com.polidea.rxandroidble2.internal.connection.ConnectionModule;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import modules.base.ui.component.support.LifecycleFragment;
import modules.common.util.helper.CommonHelper;
import modules.health.core.calendar.listener.OnCalendarClickListener;
import modules.health.core.calendar.schedule.add.DeleteScheduleObserver;
import modules.health.core.calendar.schedule.add.MonthPageChangeListener;
import modules.health.core.calendar.schedule.add.ScheduleAdapter;
import modules.health.core.calendar.schedule.add.ScheduleItemClickListener;
import modules.health.core.calendar.schedule.add.ScheduleTouchListener;
import modules.health.core.calendar.schedule.add.WeekPageChangeListener;
import modules.health.core.calendar.view.manager.CalendarViewManager;
import modules.swipe.recycler.touch.SwipeState;
import modules.swipe.recycler.touch.SwipeTouchHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class PlanVpFrag extends LifecycleFragment implements OnCalendarClickListener {
    public static final int DEFAULT_VALUE = 0;
    public CalendarViewManager calendarViewManager;
    @BindView
    public TextView currentTime;
    @BindView
    public ImageView ivNoSchedule;
    /**
     * Set once in onCreateView; onActivityResult reuses it to reload the month marks.
     */
    public long monthMillis;
    public String monthTime;
    @BindView
    public MonthCalendarView mcvCalendar;
    @BindView
    public RelativeLayout monthView;
    @BindView
    public LinearLayout monthViewLayout;
    @BindView
    public RelativeLayout rlScheduleList;
    @BindView
    public ScheduleRecyclerView rvScheduleList;
    /**
     * Empty list given to the adapter at creation; later data reaches the adapter through
     * updateData, not through this list.
     */
    public List<NewSchedule> scheduleList = new ArrayList<>();
    public ScheduleAdapter scheduleAdapter;
    @BindView
    public ScheduleLayout slSchedule;
    /**
     * Day whose schedules are shown; updated by onClickDate and reused when reloading after a 4101
     * result.
     */
    public long selectedDate;
    /**
     * Latest list from DayScheduleObserver, indexed by adapter position in the swipe callbacks;
     * null until the first day response arrives.
     */
    public List<NewSchedule> schedules;
    @BindView
    public TextView tvAddTip;
    @BindView
    public TextView tvNoSchedule;
    public Unbinder unbinder;
    @BindView
    public WeekCalendarView wcvCalendar;
    @BindView
    public LinearLayout weekTitle;

    /**
     * Handles the month request, whose list holds one timestamp in seconds for each schedule to be
     * marked in the month view.
     */
    public class MonthScheduleObserver extends ResponseObserver {
        public MonthScheduleObserver() {
        }

        @Override
        public void onSuccess(Object o) {
            BasicResponse basicResponse = (BasicResponse) o;
            if (basicResponse.isSuccess()) {
                // Views are nulled by unbinding in onDestroy, so a response that arrives later is
                // ignored.
                if (PlanVpFrag.this.slSchedule != null) {
                    List listData = basicResponse.getListData(Long.class);
                    for (int i2 = 0; i2 < listData.size(); i2++) {
                        // Seconds become milliseconds before the day lookup, and 1 is subtracted
                        // to form a zero-based index into the month view's tips.
                        int dayIndex = OTAConfigFactory.getDayOfMonth(((Long) listData.get(i2)).longValue() * 1000) - 1;
                        PlanVpFrag.this.slSchedule.setMonthViewTip(dayIndex);
                        // Entries before the start of today also get the finished mark.
                        if (((Long) listData.get(i2)).longValue() * 1000 < new DateTime().withTimeAtStartOfDay().getMillis()) {
                            PlanVpFrag.this.slSchedule.setMonthViewFinishTip(dayIndex);
                        }
                    }
                }
            } else if (basicResponse.iserr()) {
                // Neither success nor error: nothing is shown.
                CommonHelper.showResponseError(basicResponse, PlanVpFrag.this.getContext(), 0);
            }
        }
    }

    public class DayScheduleObserver extends ResponseObserver {
        /**
         * Same string the request was made with; it is parsed as milliseconds below and handed to
         * the adapter together with the list.
         */
        private final String day;

        public DayScheduleObserver(String day) {
            this.day = day;
        }

        @Override
        public void onSuccess(Object o) {
            BasicResponse basicResponse = (BasicResponse) o;
            if (basicResponse.isSuccess()) {
                // Unbound views mean the fragment is gone; schedules is left untouched too.
                if (PlanVpFrag.this.slSchedule == null) {
                    return;
                }
                PlanVpFrag.this.schedules = basicResponse.getListData(NewSchedule.class);
                // Either branch passes the new list to the adapter; an empty day hides the list
                // and shows the three empty-state views instead.
                if (PlanVpFrag.this.schedules.isEmpty()) {
                    PlanVpFrag.this.rvScheduleList.setVisibility(8);
                    PlanVpFrag.this.ivNoSchedule.setVisibility(0);
                    PlanVpFrag.this.tvNoSchedule.setVisibility(0);
                    PlanVpFrag.this.tvAddTip.setVisibility(0);
                    PlanVpFrag.this.scheduleAdapter.updateData(PlanVpFrag.this.schedules, day);
                } else {
                    PlanVpFrag.this.rvScheduleList.setVisibility(0);
                    PlanVpFrag.this.ivNoSchedule.setVisibility(8);
                    PlanVpFrag.this.tvNoSchedule.setVisibility(8);
                    PlanVpFrag.this.tvAddTip.setVisibility(8);
                    PlanVpFrag.this.scheduleAdapter.updateData(PlanVpFrag.this.schedules, day);
                    // The finished check only runs for today or later days; earlier days already
                    // got their mark from the month response.
                    if (Long.parseLong(day) >= new DateTime().withTimeAtStartOfDay().getMillis()) {
                        // Mark the day as finished only when every schedule has already ended
                        boolean allFinished = true;
                        Iterator<NewSchedule> iterator = PlanVpFrag.this.schedules.iterator();
                        while (iterator.hasNext()) {
                            // End times are in seconds, so they are compared with now divided by
                            // 1000. Example: an end of 1000 against a current time of 999,000 ms
                            // is 1000 >= 999, so the day is not finished. An end equal to the
                            // current second also counts as not finished.
                            if (iterator.next().getEndTime() >= System.currentTimeMillis() / 1000L) {
                                allFinished = false;
                                break;
                            }
                        }
                        if (allFinished) {
                            // The day index comes from the end time of the schedule chosen by
                            // getFromEnd(..., 1), scaled from seconds to milliseconds.
                            int dayIndex = OTAConfigFactory.getDayOfMonth(((NewSchedule) CommonHelper.getFromEnd(PlanVpFrag.this.schedules, 1)).getEndTime() * 1000L) - 1;
                            PlanVpFrag.this.slSchedule.setMonthViewFinishTip(dayIndex);
                        }
                    }
                }
            } else if (basicResponse.iserr()) {
                CommonHelper.showResponseError(basicResponse, PlanVpFrag.this.getContext(), 0);
            }
        }
    }

    /**
     * Throws NullPointerException for a null fragment before any request is built; the row
     * position goes to DeleteScheduleObserver along with the fragment.
     */
    public static void deleteSchedule(PlanVpFrag planVpFrag, int scheduleId, int position) {
        Objects.requireNonNull(planVpFrag);
        ScheduleDel scheduleDel = new ScheduleDel();
        scheduleDel.setScheduleId("" + scheduleId);
        OTAConfigFactory.getApiService().deleteSchedule(scheduleDel).compose(ConnectionModule.Q1(planVpFrag, true)).subscribe(new DeleteScheduleObserver(planVpFrag, position));
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        // The clicked date is kept so a later 4101 result reloads the same day.
        this.selectedDate = Trace.Y(year, month, day);
        loadDaySchedules(this.selectedDate + "");
    }

    /**
     * Each call creates a new observer bound to its own day string.
     */
    public final void loadDaySchedules(String str) {
        OTAConfigFactory.getApiService().getDaySchedules(str).compose(ConnectionModule.Q1(this, false)).subscribe(new DayScheduleObserver(str));
    }

    public final void loadMonthSchedules(String str) {
        this.monthTime = str;
        MonthView currentMonthView = this.slSchedule.monthCalendarView.getCurrentMonthView();
        // Clears old marks before the request so that days from a previously shown month do not
        // stay marked. finishTips is indexed with the bounds of scheduleTips, so both arrays must
        // be at least that long.
        if (!(currentMonthView == null || currentMonthView.scheduleTips == null)) {
            int i2 = 0;
            while (true) {
                boolean[] tips = currentMonthView.scheduleTips;
                if (i2 >= tips.length) {
                    break;
                }
                tips[i2] = false;
                currentMonthView.finishTips[i2] = false;
                i2++;
            }
            // Redraws so the cleared marks disappear before the response arrives.
            currentMonthView.invalidate();
        }
        MonthSchedule monthSchedule = new MonthSchedule();
        monthSchedule.setMonthTime(str);
        OTAConfigFactory.getApiService().getMonthSchedule(monthSchedule).compose(ConnectionModule.Q1(this, false)).subscribe(new MonthScheduleObserver());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this result code reloads; after it, both the day list and the month marks are
        // requested again.
        if (resultCode == 4101) {
            loadDaySchedules(this.selectedDate + "");
            loadMonthSchedules(this.monthMillis + "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_planvp, viewGroup, false);
        // The unbinder is kept for onDestroy; the view fields are usable only after this call.
        this.unbinder = ButterKnife.bind(this, inflate);
        Calendar instance = Calendar.getInstance();
        // Pages count months from January 1970: each later year adds 12 and the zero-based month
        // is added. For example, two years past 1970 with month index 3 gives page 27.
        this.mcvCalendar.setCurrentItem(((instance.get(1) - 1970) * 12) + instance.get(2), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.rvScheduleList.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, rows refreshed in place are redrawn without the default
        // cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        this.rvScheduleList.setItemAnimator(itemAnimator);
        this.scheduleAdapter = new ScheduleAdapter(getContext(), this.scheduleList);
        this.rvScheduleList.setAdapter(this.scheduleAdapter);
        this.slSchedule.setOnTouchListener(ScheduleTouchListener.INSTANCE);
        this.scheduleAdapter.itemClickListener = new ScheduleItemClickListener(this);
        this.slSchedule.setOnCalendarClickListener(this);
        this.mcvCalendar.addOnPageChangeListener(new MonthPageChangeListener(this));
        this.wcvCalendar.addOnPageChangeListener(new WeekPageChangeListener(this));
        // An existing manager is reused when the view is recreated, so it outlives a single view.
        if (this.calendarViewManager == null) {
            this.calendarViewManager = new CalendarViewManager();
        }
        this.slSchedule.setCalendarViewManager(this.calendarViewManager);
        Calendar instance2 = Calendar.getInstance();
        Integer num = instance2.get(1);
        Integer num2 = instance2.get(2);
        Integer num3 = instance2.get(5);
        // Year, month and day of month are taken from one Calendar reading so they describe the
        // same moment.
        this.selectedDate = Trace.Y(num, num2, num3);
        Calendar instance3 = Calendar.getInstance();
        instance3.set(1, num.intValue());
        instance3.set(2, num2.intValue());
        // Only year and month are set, so the day of month and time of day from the current moment
        // stay in monthMillis.
        this.monthMillis = instance3.getTimeInMillis();
        // The two requests run independently; either response may arrive first.
        loadMonthSchedules(this.monthMillis + "");
        loadDaySchedules(this.selectedDate + "");
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        this.currentTime.setText(new SimpleDateFormat("yyyy-MM").format(date));
        new SwipeTouchHelper(true, new SwipeTouchHelper.Callback() {
            @Override
            public void onSwipeAction(SwipeTouchHelper helper, RecyclerView.ViewHolder viewHolder, SwipeState state) {
                // Both swipe callbacks delete the row's schedule at its adapter position, and both
                // skip deletion while no day list has loaded or it is empty.
                List<NewSchedule> list = PlanVpFrag.this.schedules;
                if (list != null && !list.isEmpty()) {
                    PlanVpFrag frag = PlanVpFrag.this;
                    PlanVpFrag.deleteSchedule(frag, frag.schedules.get(viewHolder.getAdapterPosition()).getScheduleId(), viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                List<NewSchedule> list = PlanVpFrag.this.schedules;
                if (list != null && !list.isEmpty()) {
                    PlanVpFrag frag = PlanVpFrag.this;
                    PlanVpFrag.deleteSchedule(frag, frag.schedules.get(viewHolder.getAdapterPosition()).getScheduleId(), viewHolder.getAdapterPosition());
                }
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return 1;
            }
        }).attachToRecyclerView(this.rvScheduleList);
        return inflate;
    }

    @Override
    public void onDestroy() {
        Unbinder unbinder = this.unbinder;
        // The unbinder is null if onCreateView never ran; unbind() itself throws if called twice.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
