/*
 * Fills a list with identical blood-pressure entries (high 100, low 50, pulse 50, one fixed day
 * timestamp) and shows them in a vertical RecyclerView through BloodPressureAdapter. The adapter's
 * callback is then given a SwitchListener built on that same list.
 */
package com.health.yanhe.login;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.BloodPressure;

import java.util.ArrayList;

import ui.BloodPressureAdapter;

import app.dispatch.SwitchListener;

public class TestActivity extends BaseActivity {

    @BindView(R.id.bp_month_list)
    public RecyclerView bpMonthList;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        ArrayList<BloodPressure> bloodPressureList = new ArrayList<>();
        BloodPressure bloodPressureTemp;
        // The bound is inclusive, so i runs from 0 to 50 and the list ends up with 51 entries, not
        // 50.
        for (int i = 0; i <= 50; i++) {
            // A new object is made on each pass, so the entries are separate instances with equal
            // values.
            bloodPressureTemp = new BloodPressure();
            bloodPressureTemp.setHighPressure(100);
            bloodPressureTemp.setLowPressure(50);
            bloodPressureTemp.setPulse(50);
            bloodPressureTemp.setDayTimestamp(15000000L);
            bloodPressureList.add(bloodPressureTemp);
        }

        BloodPressureAdapter pressureAdapter = new BloodPressureAdapter(this, bloodPressureList);
        bpMonthList.setLayoutManager(new LinearLayoutManager(this));
        bpMonthList.setAdapter(pressureAdapter);
        // The callback is assigned after the adapter is attached and shares the list the adapter
        // displays.
        pressureAdapter.callback = new SwitchListener(bloodPressureList, 11);
    }

}
