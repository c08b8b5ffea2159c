/*
 * Shows alarm records as rows of a RecyclerView, with each row showing the time, an event label,
 * the weekdays it repeats on and an on/off switch. onCreateViewHolder inflates the row layout, and
 * AlarmViewHolder looks up its child views once. onBindViewHolder fills those views from the alarm
 * at that position and attaches a fresh switch listener plus card and delete click listeners. The
 * alarms list is kept by reference, so the row count and the bound data follow whatever the caller
 * puts in it. host is a public field set from outside and read by AlarmSwitchListener when a
 * switch is toggled.
 */
package app.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.doctornew.R;
import com.pacewear.protocal.model.health.AlarmData;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import java.util.List;

import app.util.MiscHelpers;
import click.ViewClickHelper;
import com.health.yanhe.App;

public final class AlarmAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Backs every row; positions given to binding index straight into it, and the constructor
     * stores the caller's list rather than a copy.
     */
    public List<AlarmData> alarms;
    /**
     * Null until set from outside; while it is null, AlarmSwitchListener ignores toggles entirely,
     * including the recoloring.
     */
    public AlarmHost host;
    public AlarmItemListener itemListener;
    /** Told when the rows' alarms changed on the watch, so the host can fetch them again. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDataChanged;

    /**
     * Declares no methods, but AlarmSwitchListener casts the host to MultiCallback, so any host
     * set here must also be a MultiCallback.
     */
    public interface AlarmHost {
    }

    public interface AlarmItemListener {
        void onItemDelete(int index);

        void onItemClick(int index);
    }

    /**
     * Finds the row's child views once per inflated layout, so rebinding a recycled row does not
     * search the view tree again.
     */
    public final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public TextView eventText;
        public TextView timeText;
        public SwitchCompat switchOpen;
        public TextView repeatText;
        public QMUIConstraintLayout cardLayout;
        public AppCompatImageButton deleteButton;

        public AlarmViewHolder(View v) {
            super(v);
            this.eventText = v.findViewById(R.id.tv_event);
            this.timeText = v.findViewById(R.id.tv_time);
            this.switchOpen = v.findViewById(R.id.switch_open);
            this.repeatText = v.findViewById(R.id.tv_time_repeat);
            this.cardLayout = v.findViewById(R.id.v_card);
            this.deleteButton = v.findViewById(R.id.iv_delete);
        }
    }

    public AlarmAdapter(Context context, List<AlarmData> alarms) {
        this.context = context;
        this.alarms = alarms;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlarmViewHolder holder = (AlarmViewHolder) viewHolder;
        // Hour and minute are zero-padded to two digits and joined with ":" through concatThree,
        // so hour 7 and minute 5 give "07:05".
        String time = MiscHelpers.concatThree(String.format("%02d", this.alarms.get(position).getHour()), ":", String.format("%02d", this.alarms.get(position).getMinute()));
        String event = "";
        // Types 0 to 5 each map to one label string; any other type leaves the event label empty.
        long type = this.alarms.get(position).getType();
        if (type == 0L) {
            event = this.context.getResources().getString(R.string.get_up);
        } else if (type == 1L) {
            event = this.context.getResources().getString(R.string.working_day);
        } else if (type == 2L) {
            event = this.context.getResources().getString(R.string.anniversary);
        } else if (type == 3L) {
            event = this.context.getResources().getString(R.string.meeting);
        } else if (type == 4L) {
            event = this.context.getResources().getString(R.string.take_medicine);
        } else if (type == 5L) {
            event = this.context.getResources().getString(R.string.appointment);
        }
        // Each weekday whose flag is exactly 1 appends its label in Monday-to-Sunday order, and
        // repeatCount counts it; any other flag value counts as off.
        StringBuilder repeatText = new StringBuilder();
        int repeatCount = 0;
        if (this.alarms.get(position).getMonday() == 1L) {
            repeatText.append(App.context.getString(R.string.title_mon_out));
            repeatCount++;
        }
        if (this.alarms.get(position).getTuesday() == 1L) {
            repeatText.append(App.context.getString(R.string.title_tue_out));
            repeatCount++;
        }
        if (this.alarms.get(position).getWednesday() == 1L) {
            repeatText.append(App.context.getString(R.string.title_wed_out));
            repeatCount++;
        }
        if (this.alarms.get(position).getThursday() == 1L) {
            repeatText.append(App.context.getString(R.string.title_thu_out));
            repeatCount++;
        }
        if (this.alarms.get(position).getFriday() == 1L) {
            repeatText.append(App.context.getString(R.string.title_fri_out));
            repeatCount++;
        }
        if (this.alarms.get(position).getSaturday() == 1L) {
            repeatText.append(App.context.getString(R.string.title_sat_out));
            repeatCount++;
        }
        if (this.alarms.get(position).getSunday() == 1L) {
            repeatText.append(App.context.getString(R.string.title_sun_out));
            repeatCount++;
        }
        // With no day flagged, the alarm shows as one-off; all seven flagged replaces the day
        // labels with the everyday text, while Monday and Friday alone show just those two labels.
        if (TextUtils.isEmpty(repeatText)) {
            holder.repeatText.setText(R.string.only_once);
        } else {
            holder.repeatText.setText(repeatText);
            if (repeatCount == 7) {
                holder.repeatText.setText(App.context.getResources().getString(R.string.repeat_everyday));
            } else {
                holder.repeatText.setText(repeatText);
            }
        }
        holder.eventText.setText(event);
        holder.timeText.setText(time);
        // The old listener is removed first because a recycled holder still carries the previous
        // row's listener, and setChecked would fire it and send a spurious change to the watch.
        holder.switchOpen.setOnCheckedChangeListener(null);
        boolean enabled = true;
        // Any enabled value other than 0 counts as on.
        if (this.alarms.get(position).getEnabled() == 0L) {
            enabled = false;
        }
        holder.switchOpen.setChecked(enabled);
        // Disabled rows draw all three texts in one shared color, while enabled rows use one color
        // for time and event and another for the repeat line. AlarmSwitchListener repeats these
        // exact values, so change them in both places.
        holder.timeText.setTextColor(enabled ? -12303292 : -6710887);
        holder.eventText.setTextColor(!enabled ? -6710887 : -12303292);
        holder.repeatText.setTextColor(enabled ? -10066330 : -6710887);
        // The listener captures the holder, not the position, and reads the adapter position when
        // toggled, so it still finds the right alarm after rows move.
        holder.switchOpen.setOnCheckedChangeListener(new AlarmSwitchListener(this, holder));
        ViewClickHelper.click(holder.cardLayout, 300L, false, new CardClickListener(this, holder));
        ViewClickHelper.click(holder.deleteButton, 300L, false, new DeleteClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the layout's root params be resolved.
        View v = LayoutInflater.from(this.context).inflate(R.layout.alarm_layout, parent, false);
        QMUIConstraintLayout cardLayout = v.findViewById(R.id.v_card);
        return new AlarmViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return this.alarms.size();
    }
}
