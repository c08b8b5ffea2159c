/*
 * Runnable with two uses chosen by type; the fields change meaning with it. A non-zero type widens
 * a child view's touch area by extraSize pixels on every side through a TouchDelegate on its
 * parent. Type 0 finishes an alarm deletion in AlarmVpFrag: it removes the row at the given
 * position, shows the empty view when no alarms remain, closes the dialog and posts a success
 * toast.
 */
package app.alarm.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import app.alarm.AlarmAdapter;
import app.transfer3.ToastEvent;

import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.doctornew.R;
import com.pacewear.protocal.model.health.AlarmData;

import tipdialog.DialogHost;

import java.util.ArrayList;
import java.util.Objects;

import task.TaskRunner;

public final class TouchAreaExpander implements Runnable {
    public final int type;
    public final Object view;
    public final int extraSize;
    public final Object parentView;

    public TouchAreaExpander(Object view, int extraSize, Object parentView, int type) {
        this.type = type;
        this.view = view;
        this.extraSize = extraSize;
        this.parentView = parentView;
    }

    @Override
    public final void run() {
        if (type != 0) {
            View view = (View) this.view;
            int extra = this.extraSize;
            View parentView = (View) this.parentView;
            Rect rect = new Rect();
            // The hit rect is in the parent's coordinates and is empty until layout, so this must
            // run after the view is laid out. With rect 10,10,50,50 and extraSize 20, the touch
            // area becomes -10,-10,70,70.
            view.getHitRect(rect);
            rect.left -= extra;
            rect.top -= extra;
            rect.right += extra;
            rect.bottom += extra;
            // A parent keeps one delegate, so this replaces any delegate set before.
            parentView.setTouchDelegate(new TouchDelegate(rect, view));
        } else {
            AlarmVpFrag fragment = (AlarmVpFrag) this.view;
            int position = this.extraSize;
            DialogHost dialog = (DialogHost) this.parentView;
            AlarmAdapter adapter = fragment.adapter;
            Objects.requireNonNull(adapter);
            try {
                adapter.alarms.remove(position);
                adapter.notifyItemRemoved(position);
            } catch (Exception unused) {
            }
            ArrayList<AlarmData> arrayList = fragment.alarmList;
            if (arrayList.isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
            dialog.dismiss();
            TaskRunner.post(new ToastEvent(R.string.delete_successfully, 1));
        }
    }
}
