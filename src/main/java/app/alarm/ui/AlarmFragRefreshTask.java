/*
 * Runnable that, for a non-zero type, redraws AlarmVpFrag from its alarmList, closes its loading
 * dialog and stops the pull-to-refresh spinner; type 0 only reads AlarmVpFrag.Companion.
 */
package app.alarm.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;

public final class AlarmFragRefreshTask implements Runnable {
    public final int type;
    public final AlarmVpFrag fragment;

    public AlarmFragRefreshTask(AlarmVpFrag fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (type != 0) {
            AlarmVpFrag frag = this.fragment;
            frag.showAlarmList(frag.alarmList);
            frag.dismissLoadingDialog();
            SwipeRefreshLayout swipeRefreshLayout = frag.swipeRefreshLayout;
            // Without this the swipe indicator keeps spinning after the list is shown.
            swipeRefreshLayout.setRefreshing(false);
        } else {
            AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
        }
    }
}
