/*
 * Lists a day's sport records. Each row shows a type icon and name, the distance, the duration and
 * the start time, with top and bottom connector lines forming a timeline. Types 0 to 2 use fixed
 * icons and names; any other type goes through SportCodes, first from sport id to code and then
 * from code to icon and name resources. Clicks are wired to SportItemClickListener only when
 * callback is set.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.TodaySport;

import sportdetail.SportCodes;

import java.text.SimpleDateFormat;
import java.util.List;

import app.helper.DensityUtils;
import app.helper.NumberUtils;
import units.UnitsKt;

/**
 * day sport adapter
 */
public final class SportAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TodaySport> items;
    /**
     * Null by default. When it is set, SportItemClickListener casts it to SportDayFrag, so it must
     * be that fragment.
     */
    public SportCallback callback;

    public SportAdapter(Context context, List<TodaySport> items) {
        this.context = context;
        this.items = items;
    }

    public interface SportCallback {
    }

    public final class SportViewHolder extends RecyclerView.ViewHolder {
        public ImageView typeIcon;
        public TextView distanceText;
        public TextView intervalText;
        public TextView timeText;
        public TextView typeNameText;

        public View topLine;
        public View bottomLine;

        public SportViewHolder(View itemView) {
            super(itemView);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_sport_type);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            intervalText = (TextView) itemView.findViewById(R.id.tv_sport_interval);
            timeText = (TextView) itemView.findViewById(R.id.tv_sport_time);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_sporttype_name);

            topLine = (View) itemView.findViewById(R.id.v_top);
            bottomLine = (View) itemView.findViewById(R.id.v_bottom);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportViewHolder viewHolder = (SportViewHolder) holder;
        // A single row shows neither line. Otherwise the first row hides its top line, the last
        // row hides its bottom line, and middle rows show both. Both lines are set visible first
        // because recycled holders keep the visibility from their previous row.
        if (getItemCount() == 1) {
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
                viewHolder.topLine.setVisibility(View.GONE);
            }
            if (position == getItemCount() - 1) {
                viewHolder.bottomLine.setVisibility(View.GONE);
                viewHolder.topLine.setVisibility(View.VISIBLE);
            }
        }

        TodaySport itemBean = items.get(position);

        int type = itemBean.getSportType();

        if (type == 0) {
            viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_walking);
            viewHolder.typeNameText.setText(context.getResources().getString(R.string.outdoor_walk));
        } else if (type == 1) {
            viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_indoor_running);
            viewHolder.typeNameText.setText(context.getResources().getString(R.string.indoor_running));
        } else if (type == 2) {
            viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_outdoor_running);
            viewHolder.typeNameText.setText(context.getResources().getString(R.string.outdoor_running));
        } else {
            SportCodes sportCodes = SportCodes.INSTANCE;

            // Every sport id outside 0 to 2 must be present in sportIdToCode, and its code must be
            // present in both the icon map and the name map.
            int sportCode = SportCodes.sportIdToCode.get(itemBean.getSportType());

            viewHolder.typeIcon.setBackgroundResource(SportCodes.sportIdToIcon.get(sportCode).intValue());

            viewHolder.typeNameText.setText(context.getResources().getString(SportCodes.sportIdToName.get(sportCode).intValue()));
        }

        // The raw distance is divided by 1000.0, e.g. 2500 becomes 2.5, then formatted and passed
        // through convertDistance before the unit text from sportUnit is appended.
        viewHolder.distanceText.setText(DensityUtils.convertDistance(NumberUtils.formatDecimal(itemBean.getRunningDistance() / 1000.0)) + UnitsKt.sportUnit());
        viewHolder.intervalText.setText(getTimeInterval(itemBean.getDuration()));

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Timestamps are in seconds, so they are multiplied by 1000L to get the milliseconds
        // SimpleDateFormat expects.
        viewHolder.timeText.setText(format.format(itemBean.getDayTimestamp() * 1000L));
        if (callback != null) {
            // The listener keeps the position from bind time and uses it as the starting index in
            // the detail screen.
            viewHolder.itemView.setOnClickListener(new SportItemClickListener(this, position));
        }
    }

    /**
     * duration is in seconds. At one hour or more it shows hours and minutes and drops the
     * seconds, so 3725 gives 1 hour and 2 minutes. Below one hour it shows minutes and seconds, so
     * 125 gives 2 minutes and 5 seconds. The unit words come from string resources.
     */
    private String getTimeInterval(int duration) {
        StringBuffer sb = new StringBuffer();
        int h = duration / 3600;
        if (h > 0) {
            sb.append(h + context.getString(R.string.unit_hour))
                    .append((duration % 3600) / 60
                            + context.getString(R.string.unit_min));
        } else {
            int mins = (duration % 3600) / 60;
            sb.append(mins + context.getString(R.string.unit_min))
                    .append((duration % 3600) % 60 + context.getString(R.string.unit_second));

        }
        return sb.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sport_itemdata, parent, false);
        SportViewHolder holder = new SportViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
