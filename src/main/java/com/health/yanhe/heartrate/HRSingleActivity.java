package com.health.yanhe.heartrate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.health.core.BaseBindingFragment;
import app.health.core.OnCalendarSelectListener;
import app.health.core.common.context.ContextHolder;
import app.health.core.db.DbHelper;
import app.health.core.widget.group.GroupHeader;
import app.health.core.widget.group.GroupHeaderBinder;
import app.health.ui.binding.ActivityHrBinding;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.greendao.Property;
import org.joda.time.DateTime;

public class HRSingleActivity extends BaseBindingFragment<ActivityHrBinding> implements OnCalendarSelectListener {

    /**
     * Dots added to chartLayout, keyed by record DayTimestamp; refreshData removes these views
     * from the layout and then clears the map.
     */
    public HashMap<Long, View> tagViews = new HashMap<>();


    /**
     * A new adapter is set even for an empty list, so rows from the previously selected day are
     * replaced.
     */
    public final void showList(List<HartRateSingleData> vList){
        EmptyAdapter adapter = new EmptyAdapter(getActivity(), vList);
        ((ActivityHrBinding)binding).recordList.getBinding().listView.setAdapter(adapter);
    }


    /**
     * Moves the marker onto the tapped dot and shows that dot's record. The view's tag must be a
     * HartRateSingleData, which refreshData sets on every dot.
     */
    public static void showSelectedRate(HRSingleActivity activity, View view) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ((ActivityHrBinding) activity.binding).chartLayout.getBinding().selectedMarker.getLayoutParams();
        lp.q = view.getId();
        lp.s = view.getId();
        ((ActivityHrBinding) activity.binding).chartLayout.getBinding().selectedMarker.setLayoutParams(lp);
        ((ActivityHrBinding) activity.binding).chartLayout.getBinding().selectedMarker.setVisibility(View.VISIBLE);

        HartRateSingleData hartRateBean = (HartRateSingleData) view.getTag();
        // DayTimestamp is in seconds; times 1000 gives the milliseconds DateTime takes, e.g.
        // 1700000000 becomes 1700000000000.
        DateTime dateTime = new DateTime(hartRateBean.getDayTimestamp() * 1000);
        ((ActivityHrBinding)activity.binding).rateText.setText(hartRateBean.getRate() +"");
        ((ActivityHrBinding)activity.binding).header.timeText.setText(dateTime.a("HH:mm"));

    }


    @Override
    public void onCalendarSelected(Calendar calendar) {
        // selectedDate is set before refreshData, which reads it for the query range.
        selectedDate = new DateTime(calendar.a());
        ((ActivityHrBinding) binding).header.dateText.setText(selectedDate.a(dateFormat));
        refreshData();
    }


    @Override
    public void refreshData() {
        // Old dots must leave the layout before the map is cleared, or they would stay drawn with
        // nothing left to find them by.
        for (View view : tagViews.values()) {
            ((ActivityHrBinding)binding).chartLayout.removeView(view);
        }
        tagViews.clear();

        ((ActivityHrBinding) binding).chartLayout.getBinding().selectedMarker.setVisibility(View.GONE);

        // Query bounds are in seconds, matching the DayTimestamp column.
        long startTime = selectedDate.h().iMillis/1000;
        long endTime = selectedDate.g().f().iMillis/1000;

        Log.d("getDayOxyGenData", "startTime" +startTime+"");
        Log.d("getDayOxyGenData", "endTime" +endTime+"");

        // Records between startTime and endTime; they drive the list, the dots and the shown rate.
        List<HartRateSingleData> bloodOxyGenList = DbHelper.querySingleList(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId, startTime, endTime);

        if (!bloodOxyGenList.isEmpty()){
            showList(bloodOxyGenList);
        }else {
            showList(new ArrayList<>());

        }

        List<HartRateSingleData> vList;
        Property dateColum = HartRateSingleDataDao.Properties.DayTimestamp;
        Property rateColum = HartRateSingleDataDao.Properties.Rate;

        Property userColun = HartRateSingleDataDao.Properties.UserId;

        // Sorted ascending by rate, so the first and last entries are the minimum and maximum
        // without another pass.
        vList = DbHelper.daoSession.queryBuilder(HartRateSingleData.class).orderAsc(rateColum).where(dateColum.ge(startTime),dateColum.le(endTime),userColun.eq(DbHelper.userId))
                .list();

        ((ActivityHrBinding)binding).header.timeText.setVisibility(vList.isEmpty() ? View.INVISIBLE : View.VISIBLE);//无数据显示最后一次
        ((ActivityHrBinding)binding).dataState.dataView.setVisibility( vList.isEmpty() ? View.GONE : View.VISIBLE);
        ((ActivityHrBinding)binding).dataState.emptyView.setVisibility( vList.isEmpty() ? View.VISIBLE : View.GONE);


        if (vList.isEmpty()){
            ((ActivityHrBinding)binding).detailContent.setLeftValue(getResources().getString(R.string.health_default_value));
            ((ActivityHrBinding)binding).detailContent.setRightValue(getResources().getString(R.string.health_default_value));
        }else {
            int min = vList.get(0).getRate();
            int max = vList.get(vList.size() - 1).getRate();

            // Equal bounds print once, e.g. 72; otherwise as a range such as 60-95.
            String tempStr = min == max ? min + "" : min + "-" + max;
            ((ActivityHrBinding)binding).detailContent.setLeftValue(tempStr);

            // Summed as float so the mean is rounded, not truncated: 70, 71 and 73 give 214/3 =
            // 71.33, shown as 71.
            float avgTemp = 0f;

            for (HartRateSingleData vitalities : vList) {
                avgTemp += vitalities.getRate();
            }


            ((ActivityHrBinding)binding).detailContent.setRightValue(Math.round(avgTemp / (float) vList.size()) + "");
        }

        ((ActivityHrBinding)binding).rateText.setText(bloodOxyGenList.isEmpty() ? getResources().getString(R.string.health_default_value) :bloodOxyGenList.get(bloodOxyGenList.size()-1 ).getRate()+"");

        if (!bloodOxyGenList.isEmpty()) {
            DateTime dateTime = new DateTime(bloodOxyGenList .get(bloodOxyGenList.size()-1 ).getDayTimestamp() * 1000);
            ((ActivityHrBinding)binding).header.timeText.setText(dateTime.a("HH:mm"));
        }


        // One 6dp dot per record. Its record is stored as the tag, which showSelectedRate reads
        // back on tap.
        for (HartRateSingleData hartRateBean : bloodOxyGenList) {
            View tagView = new View(getActivity());
            // showSelectedRate reads this id to place the marker on the dot.
            tagView.setId(View.generateViewId());
            tagView.setTag(hartRateBean);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(AutoSizeUtils.dp2px(ContextHolder.context, 6), AutoSizeUtils.dp2px(ContextHolder.context, 6));

            tagView.setLayoutParams(lp);

            tagView.setBackground(ContextCompat.getDrawable(ContextHolder.context, R.drawable.shape_circle_heart_point));

            lp.k = ((ActivityHrBinding)binding).chartLayout.getBinding().chartTop.getId();
            lp.q = ((ActivityHrBinding)binding).chartLayout.getBinding().chartStart.getId();
            ((ActivityHrBinding)binding).chartLayout.post(new Runnable() {
                @Override
                public void run() {
                    // the point's height follows the rate on a 0-220 scale
                    if (hartRateBean.getRate() > 220) {
                        // Rates above 220 would give a negative margin, so they are pinned 16dp
                        // from the top instead.
                        lp.topMargin = AutoSizeUtils.dp2px(ContextHolder.context, 16);
                    } else {
                        // Margin grows as rate falls across 252dp: rate 220 gives 0, 110 gives
                        // 126dp, 0 gives 252dp.
                        lp.topMargin = (int) (((220f - hartRateBean.getRate())/220f)* AutoSizeUtils.dp2px(ContextHolder.context, 252f));
                    }
                    // the point's start margin follows its time of day: 00:00 at chartStart, 24:00 at the chart's end
                    lp.leftMargin = (int) ((hartRateBean.getDayTimestamp() - startTime) / 86400f * (((ActivityHrBinding)binding).chartLayout.getWidth() - ((ActivityHrBinding)binding).chartLayout.getBinding().chartStart.getLeft()));
                    tagView.setLayoutParams(lp);

                    ((ActivityHrBinding)binding).chartLayout.addView(tagView);
                    tagViews.put(hartRateBean.getDayTimestamp(), tagView);
                }
            });
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The binding must exist before initViews and setupGroups touch its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_hr, container, false);
        initViews();

        List groupItems = new ArrayList<>();
        ((ActivityHrBinding)binding).chartLayout.setupGroups(GroupHeader.class, new GroupHeaderBinder(0) , groupItems);

        return ((ActivityHrBinding)binding).e;
    }

}
