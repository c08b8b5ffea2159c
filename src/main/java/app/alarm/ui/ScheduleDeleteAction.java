/*
 * Click action for a schedule's delete button. It looks up the schedule id at the stored position
 * in the owning ScheduleCalendarFragment and sends a delete request, passing the response and the
 * position to DeleteResponseObserver.
 */
package app.alarm.ui;

import app.net.ApiClient;

import kotlin.jvm.functions.Function0;

import com.health.yanhe.module.request.ScheduleDel;

import util2.LifecycleTransformers;

public final class ScheduleDeleteAction implements Function0 {
    public final ScheduleAdapter adapter;
    public final int position;

    public ScheduleDeleteAction(ScheduleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        ScheduleAdapter scheduleAdapter = this.adapter;
        // The adapter's itemListener must be a ScheduleRowListener, or this cast throws.
        ScheduleRowListener listener = (ScheduleRowListener) scheduleAdapter.itemListener;
        ScheduleCalendarFragment scheduleCalendarFragment = listener.fragment;
        // With no schedules loaded there is nothing to index, so no request is sent.
        if (scheduleCalendarFragment.schedules == null || scheduleCalendarFragment.schedules.isEmpty()) {
            return null;
        }
        ScheduleCalendarFragment scheduleCalendarFragment2 = listener.fragment;
        int scheduleId = scheduleCalendarFragment2.schedules.get(position).getScheduleId();
        ScheduleDel request = new ScheduleDel();
        // The id is sent as its decimal string, so 42 becomes "42".
        request.setScheduleId("" + scheduleId);
        ApiClient.getApi().deleteSchedule(request).compose(LifecycleTransformers.bindFragment(scheduleCalendarFragment2, true)).subscribe(new DeleteResponseObserver(scheduleCalendarFragment2, position));
        // Function0 needs a return value; null is returned on both paths.
        return null;
    }
}
