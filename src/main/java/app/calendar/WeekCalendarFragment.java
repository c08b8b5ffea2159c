/*
 * Base for week-chart fragments that load data lazily and page through weeks. loadData runs once
 * the view exists and the fragment is visible, whichever of setUserVisibleHint and onViewCreated
 * comes last, and needsLoad limits this to one run until the view is destroyed. setupWeekViews
 * must run after binding is set: it fills the week-range label and wires the left and right
 * arrows, which move currentDate by one week and reload. Page start and end are reported to
 * MobclickAgent on resume and pause.
 */
package app.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.base.FragmentHost;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.BpCharView;
import com.health.yanhe.views.DataWeekView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

public abstract class WeekCalendarFragment<V extends ViewDataBinding> extends FragmentHost {

    public boolean isViewCreated = false;
    public boolean isVisibleToUser = false;
    public V binding;
    /**
     * True until loadData has run for the current view; reset in onDestroyView so a recreated view
     * loads again.
     */
    public boolean needsLoad = true;
    public String datePattern = "yyyy-MM-dd";
    public String shortDatePattern = "MM-dd";
    /**
     * Built from shortDatePattern when the fragment is constructed; later changes to that pattern
     * don't affect this formatter.
     */
    public SimpleDateFormat shortDateFormat = new SimpleDateFormat(shortDatePattern);
    public String slashDatePattern = "MM/dd";
    public boolean isServer;

    public DateTime currentDate; // 当前周的日期
    public DateTime weekStart; // 当前周的开始日期
    public DateTime weekEnd;   // 当前周的结束日期
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isServer stays false and userId stays 0.
        if (getArguments() != null) {
            isServer = getArguments().getBoolean("server");
            userId = getArguments().getLong("userId");
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("TAGGGG","setUserVisibleHint" + isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            // If the view isn't created yet, onViewCreated performs the load later.
            if (isViewCreated && needsLoad) {
                loadData();
                needsLoad = false;
            }
        } else {
            this.isVisibleToUser = false;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With all three flags reset, the next view must be created and made visible again before
        // data loads.
        needsLoad = true;
        this.isViewCreated = false;
        this.isVisibleToUser = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isViewCreated = true;
        if (isVisibleToUser && needsLoad ) {
            loadData();
            needsLoad = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public abstract void loadData();

    /**
     * direction is -1 or 1; for example, a Wednesday moves to the Wednesday before or after, with
     * weekStart that week's Monday and weekEnd its Sunday. Unlike the visibility path, this always
     * reloads and ignores needsLoad.
     */
    private void shiftWeek(int direction) {
        if (currentDate == null) { // 初始化为当前时间
            currentDate = new DateTime();
        }
        currentDate = currentDate.plusWeeks(direction); // 偏移方向决定前后周
        weekStart = currentDate.withDayOfWeek(1);
        weekEnd = currentDate.withDayOfWeek(7);
        updateDateText();
        loadData();
    }

    // 切换到上一周
    public static void previousWeek(WeekCalendarFragment<?> fragment) {
        fragment.shiftWeek(-1);
    }

    // 切换到下一周
    public static void nextWeek(WeekCalendarFragment<?> fragment) {
        fragment.shiftWeek(1);
    }

    /**
     * Needs binding, weekStart and weekEnd to be set; data_view must be a BpCharView or a
     * DataWeekView, and any other view type throws ClassCastException.
     */
    private void updateDateText() {
        ((TextView) binding.getRoot().findViewById(R.id.tv_selected_date)).setText(weekStart.toString(datePattern) + " - " + weekEnd.toString(datePattern));
        if ((binding.getRoot().findViewById(R.id.data_view) instanceof BpCharView)) {
            ((BpCharView) binding.getRoot().findViewById(R.id.data_view)).setWeekTime(weekStart.toString(slashDatePattern));
        } else {
            DataWeekView weekView = (DataWeekView) binding.getRoot().findViewById(R.id.data_view);
            weekView.binding.tvWeekTime.setText(weekStart.toString("MM/dd"));
        }
    }

    // 初始化 UI
    public final void setupWeekViews() {
        if (currentDate == null) {
            currentDate = new DateTime(); // 初始化为当前时间
        }
        // Only sets the range and the label; the first load is left to the visibility logic, not
        // called here.
        weekStart = currentDate.withDayOfWeek(1);
        weekEnd = currentDate.withDayOfWeek(7);
        updateDateText();
        // Each arrow tap calls shiftWeek, which also reloads data for the new week.
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(v -> previousWeek(this));
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(v -> nextWeek(this));
    }
}
