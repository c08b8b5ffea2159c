/*
 * Hosts a schedule page and an alarm page in a pager with a tab bar, plus a floating button that
 * shows or hides an add-schedule button and an add-alarm button. createView inflates the layout,
 * registers on the message bus, binds the views and sets up the pager, tabs and tab listener;
 * onDestroy undoes the binding and the bus registration. The add buttons find the page fragments
 * through the child FragmentManager by pager tag and start the add screens from those fragments,
 * so each result returns to its page. A ShowAlarmTabEvent on the bus switches to the alarm page,
 * and the add-alarm path posts one itself.
 */
package com.health.yanhe.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.calendar.schedule.add.AddScheduleRemindActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.pacewear.protocal.model.health.AlarmData;

import lib.health.app.calendar.schedule.list.AlarmFragment;
import lib.health.app.calendar.schedule.list.ScheduleFragment;
import lib.health.app.event.ShowAlarmTabEvent;
import lib.health.app.plan.PlanPagerAdapter;
import lib.health.app.plan.PlanTabSelectedListener;
import lib.watch.WatchManager;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.ThreadMode;

import event.bus.core.MessageBus;
import event.bus.core.OnBusEvent;

public class PlanFrag extends Fragment {

    @BindView(R.id.plan_vp)
    public NoScrollViewPager planVp;

    @BindView(R.id.plan_tab)
    public TabLayout planTab;

    @BindView(R.id.fb_1)
    public FloatingActionButton fb1;

    @BindView(R.id.fb_alarm)
    public FloatingActionButton fbAlarm;

    @BindView(R.id.fb_schedule)
    public FloatingActionButton fbSchedule;

    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;

    /**
     * Pages and tab titles, in the same order: index 0 is the schedule page and index 1 is the
     * alarm page. The pager adapter receives this fragment rather than the lists themselves.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public Unbinder unbinder;

    /**
     * The child FragmentManager, set in createView. onViewClicked uses it to look up the pages, so
     * it is null until the view has been created.
     */
    public FragmentManager fragmentManager;
    public final WatchManager watchManager = WatchManager.Holder.INSTANCE;

    public PlanFrag() {
    }

    /**
     * Delivered on the main thread. The null check skips the switch when the views are not bound,
     * before createView or after unbind.
     */
    @OnBusEvent(threadMode = ThreadMode.MAIN)
    public void Event(ShowAlarmTabEvent event) {
        if (planVp != null) {
            planVp.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    /**
     * Binding must happen before any use of the annotated fields, because clContent, planVp and
     * planTab are all set by ButterKnife.bind.
     */
    private View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        MessageBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);

        // Pads the content down by the status bar height so it starts below the status bar.
        clContent.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        titles.add(getResources().getString(R.string.schedule));
        titles.add(getResources().getString(R.string.alarm));
        // With only two pages, this limit keeps both page fragments alive, so the tag lookups in
        // onViewClicked can find the page that is not on screen.
        planVp.setOffscreenPageLimit(2);
        planVp.setNoScroll(true);
        fragmentManager = this.getChildFragmentManager();
        Fragment frag1 = new ScheduleFragment();
        frag1.setArguments(new Bundle());

        Fragment frag2 = new AlarmFragment();
        frag2.setArguments(new Bundle());

        fragments.add(frag1);
        fragments.add(frag2);
        planVp.setAdapter(new PlanPagerAdapter(this, fragmentManager));
        planTab.setupWithViewPager(planVp);
        // Only tab 0 gets a custom text view, showing the schedule title; the other tab keeps the
        // default view that setupWithViewPager creates.
        @SuppressLint("ResourceType")
        TextView textView = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.tab_item_text, null);
        textView.setText(this.getResources().getString(R.string.schedule));
        planTab.getTabAt(0).setCustomView(textView);
        planTab.addOnTabSelectedListener(new PlanTabSelectedListener(this));
        return view;
    }

    /**
     * Releases the view bindings, then unregisters from the bus. The isRegistered check keeps
     * unregister from running for an instance that never registered.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        if (MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.fb_1, R.id.fb_alarm, R.id.fb_schedule})
    @SuppressLint("RestrictedApi")
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fb_1:
                // Toggle: when both add buttons are visible they are hidden and fb1 returns to 0
                // degrees; otherwise both are shown and fb1 turns 45 degrees.
                if(fbAlarm.getVisibility() == View.VISIBLE && fbSchedule.getVisibility() == View.VISIBLE){
                    fb1.setRotation(0);
                    fbAlarm.setVisibility(View.GONE);
                    fbSchedule.setVisibility(View.GONE);
                }else {
                    fb1.setRotation(45);
                    fbAlarm.setVisibility(View.VISIBLE);
                    fbSchedule.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fb_schedule:
                // Pages are looked up by the tag the pager adapter gives them
                ScheduleFragment scheduleFrag = (ScheduleFragment) fragmentManager.findFragmentByTag("android:switcher:" + R.id.plan_vp + ":" + 0);
                intent.putExtra("addSchType", "add");
                // The add screen gets the date currently selected on the schedule page. Starting
                // the screen from that page means the result under this request code is delivered
                // to the page.
                intent.putExtra("schedule_select_date_key", scheduleFrag.selectedDate);
                intent.setClass(scheduleFrag.getContext(), AddScheduleRemindActivity.class);
                scheduleFrag.startActivityForResult(intent, 4101);
                // Brings the schedule page to the front while the add screen opens.
                planVp.setCurrentItem(0);
                break;
            case R.id.fb_alarm:
                if (watchManager.isConnected()) {
                    // Position 1 in the tag selects the alarm page.
                    AlarmFragment alarmFragment = (AlarmFragment) fragmentManager.findFragmentByTag("android:switcher:" + R.id.plan_vp + ":" + 1);
                    intent.putExtra("type", "add");
                    if (!WatchManager.Holder.INSTANCE.isConnected()) {
                        Toast.makeText(alarmFragment.getContext(), alarmFragment.getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // A null list means the alarms have not been loaded yet. The click only asks
                    // for them, and the user has to tap again to add an alarm.
                    ArrayList<AlarmData> alarms = alarmFragment.alarms;
                    if (alarms == null) {
                        // Alarm list not loaded yet
                        alarmFragment.requestAlarms();
                        break;
                    }
                    // Caps the list at 10 alarms: with 10 already stored the limit tip is shown,
                    // and with 9 the add screen opens.
                    if (alarms.size() >= 10) {
                        Toast.makeText(alarmFragment.getContext(), alarmFragment.getContext().getString(R.string.alarm_clock_limit_tip), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    intent.setClass(alarmFragment.getContext(), AddAlarmClockActivity.class);
                    alarmFragment.startActivityForResult(intent, 4113);
                    // This fragment is registered on the bus, so its own Event handler receives
                    // this and switches the pager to the alarm page.
                    MessageBus.getDefault().post(new ShowAlarmTabEvent());
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
