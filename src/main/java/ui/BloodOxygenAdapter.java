/*
 * Binds each blood oxygen reading to a row that shows the value with a percent unit and the
 * reading's time. onCreateViewHolder inflates a row and wraps it in a BloodOxygenViewHolder, and
 * onBindViewHolder fills that row from items at the given position. The type field is read on
 * every bind, so changing it changes the time format of rows bound afterwards.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;

import java.text.SimpleDateFormat;
import java.util.List;

import com.health.yanhe.App;

/**
 * Lists blood oxygen readings.
 */
public final class BloodOxygenAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<BloodOxygenBean> items;
    /**
     * type is never set in the constructor, so it starts at 0 and times show as HH:mm until a
     * caller changes it.
     */
    public int type;//0: HH:mm, 1: MM-dd, 2: month format, else full date and time

    public BloodOxygenAdapter(Context context, List<BloodOxygenBean> items) {
        this.context = context;
        this.items = items;
    }



    public final class BloodOxygenViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;
        public TextView timeText;

        public BloodOxygenViewHolder(View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.tv_bo);
            timeText = itemView.findViewById(R.id.bo_item_time);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BloodOxygenViewHolder viewHolder = (BloodOxygenViewHolder) holder;
        viewHolder.valueText.setText(items.get(position).getOxNum() + App.context.getString(R.string.precent_unit));

        SimpleDateFormat format;
        switch (type) {
            case 0:
                format = new SimpleDateFormat("HH:mm");
                break;
            case 1:
                format = new SimpleDateFormat("MM-dd");
                break;
            case 2:
                // The month pattern comes from a string resource, so it can differ between
                // locales.
                format = new SimpleDateFormat(context.getString(R.string.month_unit));
                break;
            default:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        // Day timestamps are in seconds; the 1000L factor turns them into the milliseconds that
        // SimpleDateFormat.format expects, e.g. 60 becomes 60000.
        viewHolder.timeText.setText("" + format.format(items.get(position).getDayTimestamp() * 1000L));

        Integer oxygen = items.get(position).getOxNum();
        if (oxygen != null && oxygen >= 95) {
            oxygen.intValue();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only to resolve layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bo_itemdata, parent, false);
        return new BloodOxygenViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
