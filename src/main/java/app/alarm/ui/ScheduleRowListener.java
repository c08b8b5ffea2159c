package app.alarm.ui;

import android.content.Intent;

import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.calendar.schedule.add.EditScheduleActivity;

/**
 * The schedule list's row listener for ScheduleCalendarFragment: a tap opens the schedule for
 * editing (its result reloads the day like an added one). ScheduleDeleteAction reads the fragment
 * from it.
 */
public final class ScheduleRowListener implements ScheduleAdapter.ItemListener {
    public final ScheduleCalendarFragment fragment;

    public ScheduleRowListener(ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(NewSchedule schedule) {
        Intent intent = new Intent(fragment.getContext(), EditScheduleActivity.class);
        intent.putExtra("scheduleData", schedule);
        fragment.startActivityForResult(intent, 4101);
    }
}
