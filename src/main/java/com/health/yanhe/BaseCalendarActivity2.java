/*
 * Calendar screen base without the day-selection listener or intent-date reading. onCreate reads
 * an optional followed user from the intent, styles the status bar, locks portrait and sets date
 * to now. Subclasses fill schemeDates with marks from createCalendar, push them with
 * setSchemeDates and implement initCalendarMonth. updateRange empties the marks and recomputes the
 * month bounds from date. onResume and onPause report page start and end to MobclickAgent under
 * the class simple name.
 */
package com.health.yanhe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.calendar.ClickDispatcher2;
import app.helper.StatusBarUtils;

import org.joda.time.DateTime;

import androidx.core.content.ContextCompat;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Calendar base like BaseCalendarActivity, but without intent date reading or date-selection
 * handling; subclasses reload through initCalendarMonth.
 */
public abstract class BaseCalendarActivity2 extends RxAppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public DateTime date;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public CalendarView calendarView;
    /**
     * Nothing in this class writes it, so it stays 0 unless a subclass sets it.
     */
    public long startTimestamp = 0;
    public TabLayout tabLayout;
    public boolean showTodayButton;
    public long rangeStart;

    public long rangeEnd;
    /**
     * Raw map, but setSchemeDates expects String keys and Calendar values, so only such entries
     * should go in.
     */
    public HashMap schemeDates = new HashMap<String, Calendar>();
    /**
     * Stays -1 unless onCreate finds a non-empty "server" extra.
     */
    public long followUserId = -1;
    public FollowUserInfok followUser;
    public boolean fromServer;

    public abstract void initCalendarMonth();

    /**
     * Every mark built here has the same fixed scheme color; year, month and day are stored as
     * given.
     */
    public final Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(-1905921);
        return calendar;
    }

    public final void bindTabAndButton(TabLayout tabLayout, ImageView imageView) {
        this.tabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Visible (0) on tab 0 or when showTodayButton is true; any other tab with the
                // flag false hides it.
                imageView.setVisibility(tab.getPosition() != 0
                        && !showTodayButton
                        ? View.GONE
                        : 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        imageView.setOnClickListener(new ClickDispatcher2(this, 0));
    }

    public final void setSchemeDates(Map<String, Calendar> schemes) {
        this.calendarView.clearSchemeDate();
        this.calendarView.setSchemeDate(schemes);
    }

    public final void updateRange() {
        // Emptied first so marks from the previous month are not reused.
        this.schemeDates.clear();
        // For a date in February of a leap year, rangeStart is midnight of day 1 and rangeEnd the
        // last millisecond of day 29, both in whole seconds.
        this.rangeStart = this.date.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().getMillis() / 1000L;
        this.rangeEnd = this.date.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis() / 1000L;
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            String server = getIntent().getStringExtra("server");
            // The "userId" extra must hold a FollowUserInfok whenever "server" is non-empty, since
            // getUserId is called on it at once.
            if (!TextUtils.isEmpty(server)) {
                fromServer = true;
                followUser = (FollowUserInfok) getIntent().getParcelableExtra("userId");
                followUserId = followUser.getUserId();
            }
        }


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtils.setTransparentStatusBar(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // date starts at the current moment, so calling updateRange before any selection covers
        // the current month.
        date = new DateTime();

        Window window = getWindow();

        // in night mode the decor view gets the white color resource as background
        if ((App.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            window.getDecorView().setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.white));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Uses the same simple name as onResume so start and end events pair per screen class.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
