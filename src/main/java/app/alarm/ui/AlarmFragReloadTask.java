/*
 * Runnable that closes AlarmVpFrag's loading dialog after a load; any non-zero type also stops the
 * pull-to-refresh spinner, which type 0 leaves as it is.
 */
package app.alarm.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;

public final class AlarmFragReloadTask implements Runnable {
    public final int type;
    public final AlarmVpFrag fragment;

    public AlarmFragReloadTask(AlarmVpFrag fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (type == 0) {
            AlarmVpFrag frag = this.fragment;
            AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
            frag.dismissLoadingDialog();
        } else {
            AlarmVpFrag frag = this.fragment;
            frag.dismissLoadingDialog();
            SwipeRefreshLayout swipeRefreshLayout = frag.swipeRefreshLayout;
            // This is needed when the load came from a swipe, or the refresh indicator keeps
            // spinning.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
