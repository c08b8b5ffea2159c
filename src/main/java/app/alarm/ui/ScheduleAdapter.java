/*
 * RecyclerView adapter for schedule rows. Each bind fills in the title and a time range from
 * seconds-based start and end times, greys and strikes through finished rows, and wires the click
 * and delete actions to the row's position. A finished-count label is shown on the row where
 * finished items begin. That label depends on lastFinished, state carried from one bind to the
 * next, so it lines up with the first finished row only when rows are bound in list order.
 */
package app.alarm.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.WatchHelpers;


import click.ViewClickHelper;

import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.doctornew.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class ScheduleAdapter extends RecyclerView.Adapter {
    public DateTime selectedDate;
    public List<NewSchedule> schedules;
    public ItemListener itemListener;
    public Context context;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dayFormat;
    public String filterText;
    public ArrayList expandedItems = new ArrayList<>();
    public ArrayList collapsedItems = new ArrayList<>();
    /**
     * Finish state of the row bound just before; every onBindViewHolder reads and overwrites it.
     */
    public boolean lastFinished = false;

    public ScheduleAdapter(Context context, List<NewSchedule> schedules) {
        // Both formats use the default locale and time zone. MM/dd HH:mm is used for timed items
        // and MM/dd for all-day ones.
        this.timeFormat = new SimpleDateFormat("MM/dd HH:mm");
        this.dayFormat = new SimpleDateFormat("MM/dd");
        this.context = context;
        this.schedules = schedules;
    }

    @Override
    public int getItemCount() {
        return this.schedules.size();
    }

    /** What a row's tap does. */
    public interface ItemListener {
        void onItemClick(NewSchedule schedule);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.schedule_layout, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
        // The label appears only on a finished row that follows an unfinished bind. For [open,
        // done, done] bound in order, rows 0 and 2 hide it and row 1 shows it.
        if (this.schedules.get(position).isFinish() != this.lastFinished && this.schedules.get(position).isFinish()) {
            scheduleViewHolder.finishLabel.setVisibility(View.VISIBLE);
        } else {
            scheduleViewHolder.finishLabel.setVisibility(View.GONE);
        }
        // This counts every finished schedule in the whole list, not only those up to this row, so
        // the label shows the total.
        int finishCount = 0;
        for (NewSchedule schedule : this.schedules) {
            if (schedule.isFinish()) {
                finishCount += 1;
            }
        }
        this.lastFinished = this.schedules.get(position).isFinish();
        scheduleViewHolder.finishLabel.setText(this.context.getString(R.string.plan_finish, WatchHelpers.concatIntString(finishCount, "")));
        scheduleViewHolder.finishIcon.setImageResource(this.schedules.get(position).isFinish() ?
                R.drawable.icon_rb_sel : R.drawable.icon_rb_nor);
        if (this.schedules.get(position).isFinish()) {
            scheduleViewHolder.timeView.setTextColor(0xff999999);
            scheduleViewHolder.titleView.setTextColor(0xff999999);
            // setFlags replaces all paint flags. The else branch resets them to 0, which also
            // clears anti-aliasing, so a recycled holder never keeps a strike-through.
            scheduleViewHolder.titleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                    Paint.ANTI_ALIAS_FLAG);
        } else {
            scheduleViewHolder.timeView.setTextColor(0xff444444);// Color.DKGRAY
            scheduleViewHolder.titleView.setTextColor(0xff444444);
            scheduleViewHolder.titleView.getPaint().setFlags(0);
        }
        // The actions are rebuilt on every bind with the current position, so a recycled holder
        // acts on the row it now shows.
        ViewClickHelper.click(scheduleViewHolder.itemLayout, 300L, false, new ScheduleItemClickAction(this, position));
        ViewClickHelper.click(scheduleViewHolder.deleteButton, 300L, false, new ScheduleDeleteAction(this, position));
        if (this.schedules.get(position).getAllDay() == 1) {
            scheduleViewHolder.titleView.setText(this.schedules.get(position).getTitle());
            // Seconds are turned into milliseconds. The long multiplier keeps 2000000000 s from
            // wrapping, giving 2000000000000 ms.
            scheduleViewHolder.timeView.setText(this.dayFormat.format(this.schedules.get(position).getStartTime() * 1000L) + " - " +
                    this.dayFormat.format(this.schedules.get(position).getEndTime() * 1000L));
        } else {
            scheduleViewHolder.titleView.setText(this.schedules.get(position).getTitle());
            scheduleViewHolder.timeView.setText(this.timeFormat.format(this.schedules.get(position).getStartTime() * 1000L) + " - " +
                    this.timeFormat.format(this.schedules.get(position).getEndTime() * 1000L));
        }
    }

    /**
     * Looks up the row's views once per holder, so binds reuse them.
     */
    public final class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView finishIcon;
        public TextView finishLabel;
        public ConstraintLayout itemLayout;
        public AppCompatImageButton deleteButton;

        public ScheduleViewHolder(View v) {
            super(v);
            this.titleView = v.findViewById(R.id.tv_schedule_title);
            this.timeView = v.findViewById(R.id.tv_schedule_time);
            this.finishIcon = v.findViewById(R.id.iv_finish);
            this.finishLabel = v.findViewById(R.id.tv_finish);
            this.itemLayout = v.findViewById(R.id.cl_item);
            this.deleteButton = v.findViewById(R.id.iv_delete);
        }
    }
}
