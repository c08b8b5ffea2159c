/*
 * Shows the seven weekdays as a multi-select list and returns the chosen days as sorted integers,
 * 1 for Monday through 7 for Sunday. onCreate fills the rows, reads the "repeat" integer list from
 * the starting intent and checks the matching rows. returnRepeatResult turns the checked strings
 * back into numbers, stores them under the same key in that intent and finishes with result code
 * 2. The back key and both header views all lead to returnRepeatResult.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.luwei.recyclerview.adapter.multitype.Items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import listadapter.ItemsAdapter;
import selection.MultiSelector;

import app.alarm.ui.CheckableItem;
import app.alarm.ui.RepeatAdapter;
import app.alarm.ui.RepeatCheckboxSyncer;
import app.alarm.ui.RepeatItemBinder;
import app.alarm.ui.RepeatTagReader;

public class RepeatActivity extends BaseActivity {
    public static final int DEFAULT_REPEAT = 0;

    @BindView(R.id.iv_repeatlist_back)
    public ImageView ivRepeatlistBack;
    @BindView(R.id.tv_select_repeat_down)
    public TextView tvSelectRepeatDown;
    public Items itemList;
    public ItemsAdapter adapter;
    public MultiSelector selector;

    // repeat days
    public Set<Object> selectedDays;
    @BindView(R.id.schedule_list)
    public RecyclerView scheduleList;
    @BindView(R.id.tv_schedule_remind)
    public TextView tvScheduleRemind;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        // Assigns the bound views through RepeatActivity_ViewBinding, so it has to come before the
        // scheduleList and tvScheduleRemind calls.
        ButterKnife.bind(this);
        this.itemList = new Items();
        this.adapter = new ItemsAdapter(this.itemList);
        this.adapter.c(CheckableItem.class, new RepeatAdapter());
        this.selector = new MultiSelector();
        this.selector.register(String.class, new RepeatCheckboxSyncer());
        this.selector.addListener(RepeatTagReader.INSTANCE);
        this.adapter.c(String.class, new RepeatItemBinder(this.selector));

        this.scheduleList.setLayoutManager(new LinearLayoutManager(this));
        this.scheduleList.setAdapter(this.adapter);

        tvScheduleRemind.setText(getResources().getString(R.string.repeat));
        // The row index is the day number minus one, with Monday at 0 and Sunday at 6, and the
        // mapping loop below depends on this order.
        itemList.add(0, getResources().getString(R.string.title_mon));
        itemList.add(1, getResources().getString(R.string.title_tue));
        itemList.add(2, getResources().getString(R.string.title_wed));
        itemList.add(3, getResources().getString(R.string.title_thu));
        itemList.add(4, getResources().getString(R.string.title_fri));
        itemList.add(5, getResources().getString(R.string.title_sat));
        itemList.add(6, getResources().getString(R.string.title_sun));

        // hanlding repeat
        ArrayList<Integer> repeatList = getIntent().getIntegerArrayListExtra("repeat");
        // A missing or empty list leaves every row unchecked. Values outside 1 to 7 are skipped,
        // so [1, 7] checks Monday and Sunday while [0, 8] checks nothing.
        if (null != repeatList) {
            if (!repeatList.isEmpty()) {
                for (int i = 0; i < repeatList.size(); i++) {
                    Integer repeat = repeatList.get(i);
                    // Sunday is tested first, but each value matches at most one branch, so the
                    // order of the tests does not change the outcome.
                    if (repeat.equals(7)) {
                        this.selector.check(this.itemList.get(6));
                    } else if (repeat.equals(1)) {
                        this.selector.check(this.itemList.get(0));
                    } else if (repeat.equals(2)) {
                        this.selector.check(this.itemList.get(1));
                    } else if (repeat.equals(3)) {
                        this.selector.check(this.itemList.get(2));
                    } else if (repeat.equals(4)) {
                        this.selector.check(this.itemList.get(3));
                    } else if (repeat.equals(5)) {
                        this.selector.check(this.itemList.get(4));
                    } else if (repeat.equals(6)) {
                        this.selector.check(this.itemList.get(5));
                    }
                }
            }
        }


    }

    @OnClick({R.id.iv_repeatlist_back, R.id.tv_select_repeat_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_repeatlist_back:
            case R.id.tv_select_repeat_down:
                returnRepeatResult();
                break;
            default:
                break;
        }
    }

    public final void returnRepeatResult() {
        ArrayList<Integer> repeatList = new ArrayList<>();
        // The checked items come back as a Set, which gives no guaranteed ordering, so iteration
        // need not follow weekday order; the sort below restores it.
        this.selectedDays = (Set) this.selector.getCheckedItems();
        // An empty selection skips the loop and returns an empty list, not null, so the caller
        // always receives a list.
        if (!selectedDays.isEmpty()) {
            for (Object day : this.selectedDays) {
                if (day.equals(getResources().getString(R.string.title_sun))) {
                    repeatList.add(7);
                } else if (day.equals(getResources().getString(R.string.title_mon))) {
                    repeatList.add(1);
                } else if (day.equals(getResources().getString(R.string.title_tue))) {
                    repeatList.add(2);
                } else if (day.equals(getResources().getString(R.string.title_wed))) {
                    repeatList.add(3);
                } else if (day.equals(getResources().getString(R.string.title_thu))) {
                    repeatList.add(4);
                } else if (day.equals(getResources().getString(R.string.title_fri))) {
                    repeatList.add(5);
                } else if (day.equals(getResources().getString(R.string.title_sat))) {
                    repeatList.add(6);
                }
            }
            // Sorting gives day numbers in ascending order; for example, checking Sunday, Monday
            // and Wednesday gives [1, 3, 7].
            Collections.sort(repeatList);
        }
        Intent intent = getIntent();
        intent.putIntegerArrayListExtra("repeat", repeatList);
        // Result code 2 with the "repeat" extra is what the caller reads. The starting intent is
        // reused, so its other extras are sent back as well.
        this.setResult(2, intent);
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the activity never finishes through the default path without
        // first setting the repeat result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnRepeatResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
