/*
 * Screen with day, week and month pages of pressure data and a calendar marked from stored
 * records. onCreate adds three fragments to the inherited fragments list and three titles in
 * matching order. It then sets up the pager and tab strip, and hands the tab strip and more icon
 * to the base class. loadSchemeDates refreshes the inherited range, queries PressureEntity rows in
 * it, and adds one calendar entry per distinct result to schemeDates.
 */
package com.health.yanhe.pressure;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.PressureEntity;
import com.health.yanhe.fragments.DataBean.PressureEntityDao;
import com.health.yanhe.views.NoScrollViewPager;

import app.net.DaoManager;
import app.pressure.PressureDayFragment;
import app.pressure.PressureMonthFragment;
import app.pressure.PressurePagerAdapter;
import app.pressure.PressureWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PressureActivity extends BaseCalendarActivity {

    @BindView(R.id.iv_bp_back)
    public ImageView ivBpBack;
    @BindView(R.id.tv_bp_name)
    public TextView tvBpName;
    @BindView(R.id.iv_bp_more)
    public ImageView ivBpMore;
    @BindView(R.id.bp_tab)
    public TabLayout bpTab;
    @BindView(R.id.bp_vp)
    public NoScrollViewPager bpVp;
    public ArrayList<String> titles = new ArrayList<>();

    public static final int startPage;

    static {
        startPage = 0;
    }

    @Override
    public final void loadSchemeDates() {
        // updateRange has to run first so that rangeStart and rangeEnd are current for the query
        // below.
        updateRange();
        // Passes the day-timestamp, type and user-id properties together with the freshly set
        // range bounds.
        List<PressureEntity> r = DaoManager.queryRange(PressureEntity.class, PressureEntityDao.Properties.DayTimestamp, PressureEntityDao.Properties.Type, PressureEntityDao.Properties.UserId, rangeStart, rangeEnd);
        if (!r.isEmpty()) {
            for (PressureEntity pressureEntity : r) {
                // Day timestamps are in seconds, and multiplying by 1000 gives the milliseconds
                // DateTime expects; for example, 86400 becomes 86400000.
                DateTime dateTime = new DateTime(pressureEntity.getDayTimestamp() * 1000);
                // Two values come from the inherited date and one from the record's DateTime. The
                // calendar's string form is the map key, so records that produce the same calendar
                // share one entry.
                schemeDates.put(createCalendar(date.i(), date.h(), dateTime.f()).toString(), createCalendar(date.i(), date.h(), dateTime.f()));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pressure);
        ButterKnife.bind(this);
        // The day and month fragments get an empty arguments Bundle, while the week fragment gets
        // none.
        Fragment dayFragment = new PressureDayFragment();
        dayFragment.setArguments(new Bundle());
        fragments.add(dayFragment);
        fragments.add(new PressureWeekFragment());
        Fragment monthFragment = new PressureMonthFragment();
        monthFragment.setArguments(new Bundle());
        fragments.add(monthFragment);
        // Titles go in the same order as the fragments, so indexes 0, 1 and 2 pair day, week and
        // month.
        titles.add(getResources().getString(R.string.day));
        titles.add(getResources().getString(R.string.week));
        titles.add(getResources().getString(R.string.month));

        // A limit of 3 with only three pages keeps every page alive once it has been created.
        bpVp.setOffscreenPageLimit(3);
        bpVp.setNoScroll(true);
        bpVp.setAdapter(new PressurePagerAdapter(this, getSupportFragmentManager()));
        // Called after setAdapter, because TabLayout builds its tabs from the adapter attached at
        // that moment.
        bpTab.setupWithViewPager(bpVp);

        bindTabAndButton(bpTab,ivBpMore);


    }

    @OnClick({R.id.iv_bp_back, R.id.iv_bp_more})
    public void onViewClicked(View view) {
        // The more icon is also routed here but has no branch; only the back icon acts, and it
        // closes the screen.
        if (view.getId() == R.id.iv_bp_back) {
            finish();
        }
    }
}
