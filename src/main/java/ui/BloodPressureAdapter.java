/*
 * Shows blood pressure readings in a RecyclerView, with one row per item in items. A row whose
 * high pressure is -1 is drawn as a column header with fixed labels. Every other row shows
 * high/low pressure, a result text and color from CommonUtils, the pulse and an HH:mm time.
 * Dividers are hidden on the first and last rows. Clicks are wired to a kind-0 PagerClickListener
 * only when callback is set.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.CommonUtils;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.BloodPressure;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists blood pressure readings.
 */
public final class BloodPressureAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<BloodPressure> items;
    public BloodPressureCallback callback;

    public BloodPressureAdapter(Context context, List<BloodPressure> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Empty marker type. PagerClickListener casts callback to SwitchListener to read its owner
     * list, so any callback set here must also be a SwitchListener or a row click throws
     * ClassCastException.
     */
    public interface BloodPressureCallback {
    }

    public final class BloodPressureViewHolder extends RecyclerView.ViewHolder {
        public TextView highText;
        public TextView resultText;
        public TextView pulseText;
        public TextView timeText;
        public View divider;

        public BloodPressureViewHolder(View itemView) {
            super(itemView);
            highText = (TextView) itemView.findViewById(R.id.tv_high_bp);
            resultText = (TextView) itemView.findViewById(R.id.tv_result);
            pulseText = (TextView) itemView.findViewById(R.id.tv_pulse);
            timeText = (TextView) itemView.findViewById(R.id.bp_item_time);
            divider = (View) itemView.findViewById(R.id.v_line);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BloodPressureViewHolder viewHolder = (BloodPressureViewHolder) holder;

            // a high pressure of -1 marks the header row
            if (items.get(position).getHighPressure() == -1) {
                // The header row uses fixed label resources instead of item values and clears its
                // click listener, so a recycled header does not keep a listener from a data row.
                viewHolder.highText.setText(R.string.avg_ssy_szy);
                viewHolder.resultText.setText(R.string.bp_result);
                viewHolder.pulseText.setText(R.string.av_heart);
                viewHolder.timeText.setText(R.string.measure_time);
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(null);
            } else {
                // Divider rule for data rows: hidden at position 0 and at the last position, shown
                // otherwise. For example, with 5 items only rows 1 to 3 show a divider.
                if (position == 0) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else if (position == getItemCount() - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                }else{
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                viewHolder.highText.setText(items.get(position).getHighPressure() + "/" + items.get(position).getLowPressure());

                // The result text and its color are both worked out from the same high/low pair.
                viewHolder.resultText.setText(CommonUtils.getBpString(items.get(position).getHighPressure(), items.get(position).getLowPressure()));
                viewHolder.resultText.setTextColor(CommonUtils.getBpColor(items.get(position).getHighPressure(), items.get(position).getLowPressure()));
                viewHolder.pulseText.setText(items.get(position).getPulse() + "");
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");

                // Timestamps are in seconds, so they are multiplied by 1000L to get milliseconds,
                // e.g. 60 becomes 60000.
                viewHolder.timeText.setText("" + format.format(items.get(position).getDayTimestamp() * 1000L));

                if (callback != null) {
                    // The listener keeps the position from bind time. PagerClickListener uses it
                    // to index the callback's owner list rather than items.
                    viewHolder.itemView.setOnClickListener(new PagerClickListener(this, position, 0));
                }

            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bp_itemdata, parent, false);
        BloodPressureViewHolder holder = new BloodPressureViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
