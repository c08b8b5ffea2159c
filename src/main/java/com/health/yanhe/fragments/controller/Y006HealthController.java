/*
 * Shows today's health readings and the watch's status on a data-bound home screen: Bluetooth
 * link, battery, steps, sport, blood pressure, sleep and heat. Each update method starts an
 * asynchronous greenDAO query through DataQueryHelper. When a query succeeds and binding is still
 * set, its callback passes the result list to OTAConfigFactory.invokeMethod on this controller,
 * using the sHashMap entry for the queried class. The init methods then write text, visibility and
 * chart data to the views in binding, which is the only state the methods share.
 */
package com.health.yanhe.fragments.controller;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.util.Log;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.mine.ota.OTAConfigFactory;
import com.health.yanhe.views.data.BaseData;
import com.health.yanhe.views.data.SleepScopeData;

import common.bluetooth.BluetoothHolder;
import common.bluetooth.device.state.BluetoothDeviceState;
import common.core.base.utils.AppContextHolder;
import common.health.main.app.global.ResourceContextHolder;
import common.health.main.database.DataQueryHelper;
import common.health.main.home.controller.BaseHealthController;
import common.health.main.utils.DecimalUtils;
import common.health.main.utils.DurationFormatter;
import common.health.main.utils.SportFormatter;
import common.health.ui.databinding.HealthFragmentBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class Y006HealthController extends BaseHealthController{

   /**
    * Every query callback checks this for null before dispatching, so a binding cleared to null
    * keeps late results from reaching the views.
    */
   public HealthFragmentBinding binding;

    public Y006HealthController(HealthFragmentBinding binding) {
        // The base class gets null here; every view access in this class goes through the binding
        // field instead.
        super(null);
        this.binding = binding;
    }


    @Override
    public void updateBLEConnectState() {
        BluetoothDeviceState state = BluetoothHolder.deviceState;
        // The label text and the dot drawable depend only on connection.isConnected().
        if (BluetoothHolder.bluetoothHelper.connection.isConnected()) {
            binding.tvBleState.setText(ResourceContextHolder.context.getString(R.string.home_bluetooth_connected));
            binding.ivBleState.setImageResource(R.drawable.shape_circle_connect);
        } else {
            binding.tvBleState.setText(ResourceContextHolder.context.getString(R.string.home_bluetooth_unconnect));
            binding.ivBleState.setImageResource(R.drawable.shape_circle_disconnect);
        }
    }

    @Override
    public void initStep(List<SingleStep> singleSteps) {
        // A null list, an empty list and a current step count of 0 all fall to the default branch;
        // only the first element is ever read.
        if (singleSteps != null && !singleSteps.isEmpty() && singleSteps.get(0).getCurrentStep() != 0) {
            // Progress is a percentage as a float: 4000 steps against a target of 8000 gives 4000
            // / 8000 * 100 = 50.
            binding.stepProgressView.setValue(singleSteps.get(0).getCurrentStep() * 1.0f / singleSteps.get(0).getTargetStep() * 100);
            binding.stepProgressView.setValueText(singleSteps.get(0).getCurrentStep() + "");
        } else {
            binding.stepProgressView.setValue(0);
            binding.stepProgressView.setValueText(ResourceContextHolder.context.getString(R.string.health_default_value));
        }
    }

    @Override
    public void initBatteryUI(Integer power) {
        // A power of -1 means no reading: the battery graphic is hidden and the default percent
        // text is shown.
        if (power == -1) {
            binding.batteryView.setVisibility(GONE);
            binding.tvBattery.setVisibility(VISIBLE);
            binding.tvBattery.setText(R.string.battery_persent_defalut);
        } else {
            binding.batteryView.setVisibility(VISIBLE);
            binding.batteryView.setPower(power);
            binding.tvBattery.setVisibility(VISIBLE);
            // The label is the battery string followed by the number and a percent sign, so a
            // power of 75 ends in "75%".
            binding.tvBattery.setText(AppContextHolder.getContext().getResources().getString(R.string.battery_persent) + power + "%");
        }
    }

    @Override
    public void updateTodaySportUI() {
        // Passes TodaySport's day-timestamp, type and user-id properties to the type-filtered
        // query helper.
        DataQueryHelper.queryTodayByType(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully() && binding != null)
                    OTAConfigFactory.invokeMethod(Y006HealthController.this, sHashMap.get(TodaySport.class), List.class, (List) operation.getResult());
            }
        });
    }

    @Override
    public void initTodaySportUI(List<TodaySport> todaySportList) {
        // The unit is set before the empty check, so it stays right even when the default distance
        // is shown.
        binding.tvDistanceUnit.setText(SportFormatter.getDistanceUnit());
        if (todaySportList == null || todaySportList.isEmpty()) {
            binding.tvSportDistance.setText(R.string.health_default_value);
            binding.tvSportType.setVisibility(GONE);
            binding.tvSportTime.setVisibility(GONE);
            return;
        }
        binding.tvSportType.setVisibility(VISIBLE);
        binding.tvSportTime.setVisibility(VISIBLE);

        // Sums the running distance of every entry; the value is later divided by 1000, so entries
        // of 1200 and 800 give 2000, shown as 2.0 after rounding.
        int distance_meter = 0;
        for (int i = 0; i < todaySportList.size(); i++) {
            distance_meter += todaySportList.get(i).getRunningDistance();
        }

        // The sport label comes from the first entry only; a type other than 0, 1 or 2 leaves
        // whatever text tvSportType already had.
        int type = todaySportList.get(0).getSportType();

        switch (type) {
            case 0:
                binding.tvSportType.setText(ResourceContextHolder.context.getString(R.string.outdoor_walk));
                break;
            case 1:
                binding.tvSportType.setText(ResourceContextHolder.context.getString(R.string.indoor_running));
                break;
            case 2:
                binding.tvSportType.setText(ResourceContextHolder.context.getString(R.string.outdoor_running));
                break;
        }

        if (distance_meter == 0) {
            binding.tvSportDistance.setText(ResourceContextHolder.context.getString(R.string.health_default_value));
        } else {
            binding.tvSportDistance.setText(SportFormatter.formatDistance(DecimalUtils.round(distance_meter / 1000.0d)));
        }
        // The day timestamp is multiplied by 1000 as if it held seconds, and
        // SimpleDateFormat.format accepts the resulting Number as milliseconds.
        binding.tvSportTime.setText(new SimpleDateFormat("HH:mm").format(todaySportList.get(0).getDayTimestamp() * 1000));
    }


    @Override
    public void updateTodaySingHR() {
        // Single heart-rate readings use the query that has no type filter.
        updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId);
    }

    @Override
    public void updateTodayBpUI() {
        // Blood pressure uses the type-filtered query, the same path as blood oxygen.
        updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
    }


    /**
     * tClass is both the entity queried and the key looked up in sHashMap, so each entity class
     * needs an entry there for its result to be shown.
     */
    private <T> void updateTodayRawUI(final Class<T> tClass, Property timeAfter, Property type, Property userId) {
        DataQueryHelper.queryTodayByType(tClass, timeAfter, type, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // Hands the result to the init method registered for this data class
                if (operation.isCompletedSucessfully() && binding != null)
                    OTAConfigFactory.invokeMethod(Y006HealthController.this, sHashMap.get(tClass), List.class, (List) operation.getResult());
            }
        });
    }

    /**
     * Works like updateTodayRawUI but takes no type property and calls queryToday instead of
     * queryTodayByType.
     */
    private <T> void updateTodayUI(final Class<T> tClass, Property timeAfter, Property userId) {
        DataQueryHelper.queryToday(tClass, timeAfter, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully() && binding != null)
                    OTAConfigFactory.invokeMethod(Y006HealthController.this, sHashMap.get(tClass), List.class, (List) operation.getResult());
            }
        });
    }

    @Override
    public void initBpUI(List bloodPressures) {
        // An empty result hides the time and shows the default value in both pressure fields.
        if (bloodPressures == null || bloodPressures.isEmpty()) {
            binding.tvBpTime.setVisibility(GONE);
            binding.tvHighPressure.setText(R.string.health_default_value);
            binding.tvLowPressure.setText(R.string.health_default_value);
        } else {
            binding.tvBpTime.setVisibility(VISIBLE);
            // Only the first element is shown, and it is cast to BloodPressure, so a list holding
            // any other type throws ClassCastException here.
            BloodPressure bloodPressure = (BloodPressure) bloodPressures.get(0);
            binding.tvHighPressure.setText(bloodPressure.getHighPressure() + "");
            binding.tvLowPressure.setText(bloodPressure.getLowPressure() + "");
            // The stored timestamp is treated as seconds and multiplied by 1000 to get the
            // milliseconds Date expects.
            Date date = new Date(bloodPressure.getDayTimestamp() * 1000);
            Log.e("guowtest", "datedate=" + bloodPressure.getDayTimestamp());
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            binding.tvBpTime.setText(sdf.format(date));
        }
    }

    @Override
    public void updateTodayLxHUI() {
        // The continuous heart-rate query takes only the entity class, with no property filters.
        DataQueryHelper.queryHeartRates(HartRatesBean.class, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully() && binding != null)
                    OTAConfigFactory.invokeMethod(Y006HealthController.this, sHashMap.get(HartRatesBean.class), List.class, (List) operation.getResult());
            }
        });
    }


    @Override
    public void updateTodaySleepUI() {
        DataQueryHelper.querySleep(SleepDataBean.class, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully() && binding != null)
                    OTAConfigFactory.invokeMethod(Y006HealthController.this, sHashMap.get(SleepDataBean.class), List.class, (List) operation.getResult());
            }
        });
    }


    @Override
    public void initSleepUI(List<SleepDataBean> list) {
        // With no sleep data the labels show only their captions and the duration is formatted
        // from 0.
        if (list == null || list.isEmpty()) {
            binding.tvSleepStart.setText(ResourceContextHolder.context.getString(R.string.ysleep_goto_sleep));
            binding.tvGetUp.setText(ResourceContextHolder.context.getString(R.string.ysleep_get_up));
            binding.tvSleepDuration.setText(DurationFormatter.formatDuration(ResourceContextHolder.context, 0));
            BaseData topSelloutPrice = new SleepScopeData();
            ArrayList<String> xValue = new ArrayList(2);
            ArrayList<SleepScopeData.ScopeItem> yValue = new ArrayList(1);
            xValue.add("");
            xValue.add("");
            // A single full-width item with value 1.0 in a light colour, between two blank x
            // labels, keeps the chart drawn when there is no data.
            SleepScopeData.ScopeItem base = new SleepScopeData.ScopeItem();
            base.color = 0xffe9deff;
            base.width = 1.0f;
            base.value = 1.0f;
            yValue.add(base);
            topSelloutPrice.mXValue = xValue;
            topSelloutPrice.mYValue = yValue;
            binding.sleepScopeView.setData(topSelloutPrice);
            return;
        }
        binding.tvSleepDuration.setVisibility(VISIBLE);
        Log.i("SleepDataBean", list.toString());
        // The first entry's start time is the key that identifies the sleep session to display.
        long time = list.get(0).getStartTime();
        int sleeptime = 0;

        // Keep only the segments that belong to the same sleep session as the first entry
        for (Iterator<SleepDataBean> iterator = list.iterator(); iterator.hasNext(); ) {
            // Removes entries from the caller's list in place, so that list keeps only the
            // segments sharing the reference start time.
            if (time != iterator.next().getStartTime())
                iterator.remove();
        }
        // Sorts the segments by day timestamp in ascending order; the difference of the two
        // timestamps is cast to int to give the sign.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                SleepDataBean state1 = (SleepDataBean) obj1;
                SleepDataBean state2 = (SleepDataBean) obj2;
                return (int) (state1.getDayTimestamp() - state2.getDayTimestamp());
            }
        });

        Log.i("SleepDataBean2", list.toString());
        BaseData topSelloutPrice = new SleepScopeData();
        ArrayList<String> xValue = new ArrayList(2);
        ArrayList<SleepScopeData.ScopeItem> yValue = new ArrayList(list.size());
        // After filtering, every entry shares the same start time, so the last entry's start and
        // end times serve as the session bounds on the x axis.
        xValue.add(new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getStartTime() * 1000)));
        xValue.add(new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getEndTime() * 1000)));
        binding.tvSleepStart.setText(new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getStartTime() * 1000)) + ResourceContextHolder.context.getString(R.string.ysleep_goto_sleep));
        binding.tvGetUp.setText(new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getEndTime() * 1000)) + ResourceContextHolder.context.getString(R.string.ysleep_get_up));
        int deeptime = 0;
        int shallowtime = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSleepType() == 0) {
                deeptime += list.get(i).getDuration();
                SleepScopeData.ScopeItem base = new SleepScopeData.ScopeItem();
                base.color = 0xff6648bf;
                base.width = 1.0f;
                // Each bar's value is the segment duration divided by the session span in minutes:
                // a 22:00 to 06:00 session spans 28800 / 60 = 480, so a 120-minute segment gets
                // 0.25.
                base.value = list.get(i).getDuration() * 1.0f / ((list.get(list.size() - 1).getEndTime() - list.get(list.size() - 1).getStartTime()) / 60f);
                yValue.add(base);
            }

            // Type 1 gets its own colour and is added to the shallow total; type 0 above is added
            // to the deep total.
            if (list.get(i).getSleepType() == 1) {
                shallowtime += list.get(i).getDuration();
                SleepScopeData.ScopeItem base = new SleepScopeData.ScopeItem();
                base.color = 0xff987ef9;
                base.width = 1.0f;
                base.value = list.get(i).getDuration() * 1.0f / ((list.get(list.size() - 1).getEndTime() - list.get(list.size() - 1).getStartTime()) / 60f);
                yValue.add(base);
            }

            // Type 2 segments are drawn on the chart but are not added to either total.
            if (list.get(i).getSleepType() == 2) {
                long id = list.get(i).getDuration();
                SleepScopeData.ScopeItem base = new SleepScopeData.ScopeItem();
                base.color = 0xffffc198;
                base.width = 1.0f;
                base.value = list.get(i).getDuration() * 1.0f / ((list.get(list.size() - 1).getEndTime() - list.get(list.size() - 1).getStartTime()) / 60f);
                yValue.add(base);
            }
        }
        // The shown duration is deep plus shallow time only.
        sleeptime = deeptime + shallowtime;
        binding.tvSleepDuration.setText(DurationFormatter.formatDuration(ResourceContextHolder.context, sleeptime));
        topSelloutPrice.mXValue = xValue;
        topSelloutPrice.mYValue = yValue;
        binding.sleepScopeView.setData(topSelloutPrice);
    }

    @Override
    public void initHeatUI(List<SingleHeatData> heatData) {
        // A total heat of 0 counts as no data, the same as a null or empty list.
        if (heatData == null || heatData.isEmpty() || heatData.get(0).getTotalHeat() == 0) {
            binding.tvHeatValue.setText(R.string.health_default_value);
            binding.tvHeatTime.setVisibility(GONE);
        } else {
            binding.tvHeatValue.setText(heatData.get(0).getTotalHeat() + "");
            binding.tvHeatTime.setVisibility(VISIBLE);
            // Uses the same seconds-to-milliseconds conversion as the other time labels.
            binding.tvHeatTime.setText(new SimpleDateFormat("HH:mm").format(heatData.get(0).getDayTimestamp() * 1000));
        }
    }

    @Override
    public void updateTodayHeatUI() {
        // Heat goes through queryLatest, which also receives the entity's Latest property along
        // with its timestamp, type and user-id properties.
        DataQueryHelper.queryLatest(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.Latest, SingleHeatDataDao.Properties.UserId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully() && binding != null)
                    OTAConfigFactory.invokeMethod(Y006HealthController.this, sHashMap.get(SingleHeatData.class), List.class, (List) operation.getResult());
            }
        });
    }

    @Override
    public void updateTodayBoUI() {
        // Blood oxygen reuses the type-filtered helper with its own entity's properties.
        updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
    }

    @Override
    public void updateTodayStepUI() {
        // Steps use the same queryLatest path as heat, with SingleStep's properties.
        DataQueryHelper.queryLatest(SingleStep.class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type, SingleStepDao.Properties.Latest, SingleStepDao.Properties.UserId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully() && binding != null)
                    OTAConfigFactory.invokeMethod(Y006HealthController.this, sHashMap.get(SingleStep.class), List.class, (List) operation.getResult());
            }
        });
    }

    @Override
    public void updateTodayHrvUI() {
        // HRV uses the query without a type filter, like single heart-rate readings.
        updateTodayUI(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp, HrvDataEntityDao.Properties.UserId);
    }


}
