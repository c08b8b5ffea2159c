/*
 * Feeds WeightActivity from a LiveData whose value type depends on type: a Float goal for 0, a
 * list of weight records for the line chart otherwise. When the record list is empty, the fallback
 * is pushed into the view model's device list rather than drawn directly.
 */
package weight;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.databinding.WeightDetailBinding;
import app.helper.HealthViewModel2;

import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.weight.WeightActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import record.WeightRecord;

/**
 * Type 0 passes a float value on to the activity; any other type shows the weight
 * records, falling back to a single record built from the user's profile weight.
 */
public final class WeightObserver implements Observer {
    public final int type;
    public final WeightActivity activity;

    public WeightObserver(WeightActivity weightActivity, int type) {
        this.type = type;
        this.activity = weightActivity;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.type != 0) {
            WeightActivity weightActivity = this.activity;
            // Unchecked cast; a null value would throw at isEmpty.
            List list = (List) value;
            if (!list.isEmpty()) {
                WeightDetailBinding binding = weightActivity.getViewBinding().getWeightContent();
                binding.lineChart.setData(list);
                // Posted to chartArea so updateChartPosition runs after this callback returns,
                // reading the chart's selected x once setData has been applied.
                binding.chartArea.post(() -> weightActivity.updateChartPosition(binding.lineChart.selectedX()));
            } else {
                UserBean.User user = HealthViewModel2.ViewModelHolder.INSTANCE.userLive.getValue();
                if (user != null && !TextUtils.isEmpty(user.getNweight())) {
                    String nweight = user.getNweight();
                    // A profile weight of 0 adds nothing and leaves the chart empty; non-numeric
                    // text makes parseFloat throw.
                    if (Float.parseFloat(nweight) != 0.0f) {
                        // Stays 0 when the profile has no height.
                        float height = 0.0f;
                        if (!TextUtils.isEmpty(user.getNheight())) {
                            String nheight = user.getNheight();
                            height = Float.parseFloat(nheight);
                        }
                        MutableLiveData<List<WeightRecord>> weightRecords = weightActivity.getViewModel().getDeviceList();
                        String nweight2 = user.getNweight();
                        List<WeightRecord> fallback = new ArrayList<>();
                        // The timestamp is the current time in seconds since the epoch.
                        fallback.add(new WeightRecord(-1L, Float.parseFloat(nweight2), height, new Date().getTime() / 1000, user.getUnit()));
                        // setValue must run on the main thread and delivers the one-entry list to
                        // that LiveData's active observers.
                        weightRecords.setValue(fallback);
                    }
                }
            }
        } else {
            Float goal = (Float) value;
            this.activity.onValueChanged(goal);
        }
    }
}
