package com.health.yanhe.heartrate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.health.core.BaseBindingFragment;
import app.health.core.OnCalendarSelectListener;
import app.health.core.db.DbHelper;
import app.health.core.format.TimeFormatUtil;
import app.health.ui.binding.ActivityHrRcontinuousBinding;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;
import com.health.yanhe.fragments.DataBean.HeartEntry;
import com.health.yanhe.views.HeartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.joda.time.DateTime;

public class HRcontinuousActivity extends BaseBindingFragment<ActivityHrRcontinuousBinding> implements OnCalendarSelectListener, HeartView.OnTipListener {

    /**
     * Formats DayTimestamp seconds times 1000 for the time label.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * One slot per minute of a day: 24 x 60 = 1440.
     */
    public int[] minuteRates = new int[1440];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_hr_rcontinuous, container, false);
        initViews();
        ((ActivityHrRcontinuousBinding) binding).heartView.setVisibility(View.VISIBLE);
        ((ActivityHrRcontinuousBinding) binding).heartView.setTipListen(this);
        // Starts at 0 here; refreshData resets every slot to -1 before each build.
        for (int i = 0; i < 1440; i++) {
            minuteRates[i] = 0;
        }
        return ((ActivityHrRcontinuousBinding) binding).e;
    }

    @Override
    public void onCalendarSelected(Calendar calendar) {
        selectedDate = new DateTime(calendar.a());
        ((ActivityHrRcontinuousBinding) binding).header.dateText.setText(selectedDate.a(dateFormat));
        refreshData();
    }

    @Override
    public void refreshData() {
        // Reset so minutes from the previously selected day do not carry over; slots not written
        // stay -1.
        for (int i = 0; i < 1440; i++) {
            minuteRates[i] = -1;
        }
        List<HartRatesBean> vList;
        Class<HartRatesBean> entityClass = HartRatesBean.class;
        // Bounds are in seconds, matching DayTimestamp. start is also the origin for minute
        // indexes.
        long start = selectedDate.h().iMillis/1000;
        long end = selectedDate.g().f().iMillis/1000 ;
        Property dateColum = HartRatesBeanDao.Properties.DayTimestamp;
        Property userColun = HartRatesBeanDao.Properties.UserId;

        vList = DbHelper.queryList(entityClass, dateColum, userColun, start, end);
        if (((ActivityHrRcontinuousBinding) binding).heartView == null) {
            return;
        }
        ((ActivityHrRcontinuousBinding) binding).header.timeText.setVisibility(vList.isEmpty() ? View.INVISIBLE : View.VISIBLE);//无数据显示最后一次
        ((ActivityHrRcontinuousBinding) binding).dataState.dataView.setVisibility(vList.isEmpty() ? View.GONE : View.VISIBLE);
        ((ActivityHrRcontinuousBinding) binding).dataState.emptyView.setVisibility(vList.isEmpty() ? View.VISIBLE : View.GONE);
        ((ActivityHrRcontinuousBinding) binding).rateText.setText(vList.isEmpty() ? getResources().getString(R.string.health_default_value) : vList.get(vList.size() - 1).getRate() + "");


        HartRatesBean vitalities = null;
        int rateMin = 0, rateMax = 0, total = 0, avg = 0;
        // Rates of 0 or less are left out of the minimum, the average and the latest reading.
        // rateMax still sees them, but it stays 0 if no rate is above 0.
        if (!vList.isEmpty()) {

            for (HartRatesBean vitality : vList) {
                if (vitality.getRate() > rateMax) {
                    rateMax = vitality.getRate();
                }
                if (vitality.getRate() > 0) {
                    avg++;
                    //最小值
                    total += vitality.getRate();
                    // rateMin 0 means not yet set, so the first positive rate seeds it.
                    if (rateMin != 0) {
                        if (vitality.getRate() < rateMin) {
                            rateMin = vitality.getRate();
                        }
                    } else {
                        rateMin = vitality.getRate();
                    }

                    // Ends as the last positive record in list order, shown as the latest reading.
                    vitalities = vitality;
                }

            }
            if (vitalities != null) {
                ((ActivityHrRcontinuousBinding) binding).header.timeText.setVisibility(View.VISIBLE);

                ((ActivityHrRcontinuousBinding) binding).rateText.setText(vitalities.getRate() + "");
                ((ActivityHrRcontinuousBinding) binding).header.timeText.setText(timeFormat.format(vitalities.getDayTimestamp() * 1000));

            } else {
                ((ActivityHrRcontinuousBinding) binding).rateText.setText(getResources().getString(R.string.health_default_value));
                ((ActivityHrRcontinuousBinding) binding).header.timeText.setVisibility(View.INVISIBLE);

            }

            ((ActivityHrRcontinuousBinding) binding).heartView.setData(buildHeartEntries(vList, start));



        } else {
            ((ActivityHrRcontinuousBinding) binding).heartView.setData(buildHeartEntries(new ArrayList<>(), start));
            ((ActivityHrRcontinuousBinding) binding).rateText.setText(getResources().getString(R.string.health_default_value));
        }


        ((ActivityHrRcontinuousBinding) binding).detailContent.setLeftValue(rateMin + "" + (rateMin == rateMax ? "" : ("-" + rateMax)));

        // With no positive rate, total is also 0, so the right value shows 0.
        if (avg != 0) {
            // Float division, then rounding: a total of 214 over 3 readings gives 71.33, shown as
            // 71.
            avg = Math.round(total / (float) avg);
            ((ActivityHrRcontinuousBinding) binding).detailContent.setRightValue(avg + "");
        } else {
            ((ActivityHrRcontinuousBinding) binding).detailContent.setRightValue(total + "");
        }



    }

    /**
     * Turns the day's records into chart points with x as the minute since startDate. A gap of
     * more than 12 minutes (720 s) is drawn as a drop to zero. Each record must fall within the
     * 1440 minutes after startDate, or its index leaves minuteRates.
     */
    public List<HeartEntry> buildHeartEntries(List<HartRatesBean> vList, long startDate) {
        List<HeartEntry> details = new ArrayList<>();

        int count = minuteRates.length;
        if (!vList.isEmpty()) {
            Log.e("continuous","continuous size="+vList.size());
            for (int i = 0; i < vList.size(); i++) {
                if (i == 0) {
                    // Minute index: a record 3600 s after startDate gives 60.
                    int indexPadding=(int) ((vList.get(i).getDayTimestamp()-startDate)/60L);
                    // If the first reading comes more than 12 minutes into the day, the line sits
                    // at zero from minute 0 up to the minute before it.
                    if ((vList.get(0).getDayTimestamp() - startDate) > 12 * 60L) {

                        details.add(new HeartEntry(0, 0));
                        details.add(new HeartEntry(indexPadding-1, 0));
                        details.add(new HeartEntry(indexPadding, vList.get(0).getRate()));
                    } else {
                        // Otherwise the first reading is drawn at minute 0.
                        details.add(new HeartEntry(0, vList.get(0).getRate()));
                    }
                }
                if (i > 0) {
                    // Gap example: readings at minutes 100 and 130 add (101,0), (129,0) and
                    // (130,rate).
                    if ((vList.get(i).getDayTimestamp() - vList.get(i - 1).getDayTimestamp()) > 12 * 60L) {

                        int indexStart=(int) ((vList.get(i-1 ).getDayTimestamp()-startDate)/60L);
                        int indexEnd=(int) ((vList.get(i  ).getDayTimestamp()-startDate)/60L);

                        // Each slot stores its own index, so the point's x is that minute.
                        minuteRates[indexStart+1]=indexStart+1;

                        details.add(new HeartEntry(minuteRates[indexStart+1], 0));
                        minuteRates[indexEnd-1]=indexEnd-1;
                        details.add(new HeartEntry(minuteRates[indexEnd-1], 0));
                        minuteRates[indexEnd]=indexEnd;
                        details.add(new HeartEntry(minuteRates[indexEnd], vList.get(i ).getRate()));

                    }else {
                        int index=(int) ((vList.get(i ).getDayTimestamp()-startDate)/60L);
                        minuteRates[index]=index;
                        details.add(new HeartEntry(minuteRates[index], vList.get(i ).getRate()));
                    }
                }
            }
        }

        return details;
    }


    /**
     * Called by heartView with the picked point's rate text; data is formatted with
     * TimeFormatUtil.formatMinute.
     */
    @Override
    public void onTip(String rate, int data) {
        ((ActivityHrRcontinuousBinding) binding).rateText.setText(rate);
        ((ActivityHrRcontinuousBinding) binding).header.timeText.setText(TimeFormatUtil.formatMinute(data));

    }
}
