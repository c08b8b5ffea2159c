/*
 * Shows a single-choice list of reminder offsets and returns the chosen one, as minutes, to the
 * screen that started it. onCreate fills the list with six strings, reads the incoming "reminder"
 * extra and preselects the matching row. returnReminderResult maps the checked string back to a
 * number, writes it into the same intent and finishes with result code 4. The back key and both
 * header views all end in returnReminderResult, so leaving by any of these routes reports a value.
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

import listadapter.ItemsAdapter;
import selection.SingleSelector;

import app.alarm.ui.CheckableItem;
import app.alarm.ui.ReminderTagReader;
import app.alarm.ui.RepeatAdapter;
import app.alarm.ui.RepeatCheckboxBinder;
import app.alarm.ui.RepeatItemBinder;

public class ReminderActivity extends BaseActivity {

    /**
     * The minutes value for the prompt-reminder row, which is the first list entry.
     */
    public static final int DEFAULT_REMINDER = 0;
    @BindView(R.id.iv_repeatlist_back)
    public ImageView ivRepeatlistBack;
    @BindView(R.id.tv_select_repeat_down)
    public TextView tvSelectRepeatDown;
    public Items itemList;
    public ItemsAdapter adapter;
    public SingleSelector selector;

    public Object selectedItem;
    @BindView(R.id.schedule_list)
    public RecyclerView scheduleList;
    @BindView(R.id.tv_schedule_remind)
    public TextView tvScheduleRemind;

    /**
     * Holds the incoming value from onCreate and is overwritten only when the checked row matches
     * a known string, so a row that matches none returns the original value.
     */
    public int reminderMinutes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        // Must run before scheduleList and tvScheduleRemind are used below, because it assigns
        // them through ReminderActivity_ViewBinding.
        ButterKnife.bind(this);
        this.itemList = new Items();
        this.adapter = new ItemsAdapter(this.itemList);
        this.adapter.c(CheckableItem.class, new RepeatAdapter());
        this.selector = new SingleSelector();
        this.selector.register(String.class, new RepeatCheckboxBinder());
        this.selector.addListener(ReminderTagReader.INSTANCE);
        this.adapter.c(String.class, new RepeatItemBinder(this.selector));

        this.scheduleList.setLayoutManager(new LinearLayoutManager(this));
        this.scheduleList.setAdapter(this.adapter);

        tvScheduleRemind.setText(getResources().getString(R.string.reminders));
        // The row order is fixed: index 0 is the prompt row, and indexes 1 to 5 are 5, 10, 15, 30
        // and 60 minutes. The switch below relies on this order.
        itemList.add(0, getResources().getString(R.string.prompt_reminder));
        itemList.add(1, getResources().getString(R.string.five_minutes_before));
        itemList.add(2, getResources().getString(R.string.ten_minutes_before));
        itemList.add(3, getResources().getString(R.string.fifteen_minutes_before));
        itemList.add(4, getResources().getString(R.string.thirty_minutes_before));
        itemList.add(5, getResources().getString(R.string.sixty_minutes_before));

        // hanlding reminder
        reminderMinutes = getIntent().getIntExtra("reminder", 1);
        // A missing extra reads as 1, which is neither 0 nor a switch case, so this code
        // preselects no row. For example, 15 selects index 3, and 0 selects the prompt row.
        if (DEFAULT_REMINDER != reminderMinutes) {
            switch (reminderMinutes) {
                case 5:
                    this.selector.checkedItem = itemList.get(1);
                    break;
                case 10:
                    this.selector.checkedItem = itemList.get(2);
                    break;
                case 15:
                    this.selector.checkedItem = itemList.get(3);
                    break;
                case 30:
                    this.selector.checkedItem = itemList.get(4);
                    break;
                case 60:
                    this.selector.checkedItem = itemList.get(5);
                    break;
                default:
                    break;
            }
        } else {
            this.selector.checkedItem = itemList.get(0);
        }
    }

    @OnClick({R.id.iv_repeatlist_back, R.id.tv_select_repeat_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_repeatlist_back:
            case R.id.tv_select_repeat_down:
                returnReminderResult();
                break;
            default:
                break;
        }
    }

    public final void returnReminderResult() {
        selectedItem = this.selector.checkedItem;
        // If nothing is checked, the result falls back to 5 minutes.
        if (null == selectedItem) {
            reminderMinutes = 5;
        } else {
            // Rows are matched by string equality against the same resources used to fill the
            // list, so changing a string's text keeps both sides in step. If two of these strings
            // were equal, the earlier branch would win.
            if (selectedItem.equals(getResources().getString(R.string.five_minutes_before))) {
                reminderMinutes = 5;
            } else if (selectedItem.equals(getResources().getString(R.string.ten_minutes_before))) {
                reminderMinutes = 10;
            } else if (selectedItem.equals(getResources().getString(R.string.fifteen_minutes_before))) {
                reminderMinutes = 15;
            } else if (selectedItem.equals(getResources().getString(R.string.thirty_minutes_before))) {
                reminderMinutes = 30;
            } else if (selectedItem.equals(getResources().getString(R.string.sixty_minutes_before))) {
                reminderMinutes = 60;
            } else if (selectedItem.equals(getResources().getString(R.string.prompt_reminder))) {
                reminderMinutes = 0;
            }
        }


        Intent intent = getIntent();
        intent.putExtra("reminder", reminderMinutes);
        // Result code 4 and the "reminder" extra are what the caller reads. The starting intent is
        // reused, so any other extras it carried go back as well.
        this.setResult(4, intent);
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after the result is returned, so the default back handling never
        // finishes this activity without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnReminderResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
