/*
 * Handles the server reply to deleting the schedule at a given list position in
 * ScheduleCalendarFragment. On success it asks the fragment to reload the selected day, drops the
 * row from the adapter's list, and swaps the list for the empty-state views when no rows remain.
 * On a failed response it shows the server message as a toast.
 */
package app.alarm.ui;

import android.widget.Toast;

import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import com.health.yanhe.App;

public final class DeleteResponseObserver extends ResponseObserver {
    public final ScheduleCalendarFragment scheduleCalendarFragment;
    public final int position;

    @Override
    public final void onSuccess(Object response) {
        BasicResponse basicResponse = (BasicResponse) response;
        if (basicResponse.isSuccess()) {
            this.scheduleCalendarFragment.loadSchedules("" + this.scheduleCalendarFragment.selectedDate);
            ScheduleAdapter scheduleAdapter = this.scheduleCalendarFragment.scheduleAdapter;
            int i = this.position;
            // position must still index the adapter's current list when the reply arrives, or
            // remove throws IndexOutOfBoundsException.
            scheduleAdapter.schedules.remove(i);
            scheduleAdapter.lastFinished = false;
            scheduleAdapter.notifyDataSetChanged();
            if (this.scheduleCalendarFragment.scheduleAdapter.getItemCount() == 0) {
                // 8 is View.GONE and 0 is View.VISIBLE, matching the empty-state handling in
                // loadSchedules.
                this.scheduleCalendarFragment.binding.rvSchedule.setVisibility(8);
                this.scheduleCalendarFragment.binding.emptyView.setVisibility(0);
                this.scheduleCalendarFragment.binding.emptyText.setVisibility(0);
                this.scheduleCalendarFragment.binding.emptyHint.setVisibility(0);
            }
        } else if (basicResponse.iserr()) {
            Toast.makeText(App.context, basicResponse.getMsg(), 0).show();
        }
    }

    public DeleteResponseObserver(ScheduleCalendarFragment scheduleCalendarFragment, int position) {
        this.scheduleCalendarFragment = scheduleCalendarFragment;
        this.position = position;
    }
}
