/*
 * onCreate reads an optional followed user from the intent, styles the status bar, locks portrait
 * and sets date to now, and subclasses fill schemeDates with marks from createCalendar and
 * implement initCalendarMonth. Picking a day moves date, calls initCalendarMonth and, when no user
 * is followed, pushes schemeDates to calendarView. Picking a month moves date and recomputes the
 * month bounds through updateRange. onResume and onPause report page start and end to
 * MobclickAgent under the class simple name.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.health.yanhe.net.api.respond.FollowUserInfok;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.calendar.ActionClickHandler;
import app.calendar.CalendarSelectListener3;
import app.helper.StatusBarUtils;

import org.joda.time.DateTime;

/**
 * Base for calendar screens. It holds the selected date, the current day range and the marked
 * days, and subclasses reload their month marks through initCalendarMonth.
 */
public abstract class BaseCalendarActivity extends RxAppCompatActivity implements CalendarSelectListener3 {
    public static final int DEFAULT_VALUE = 0;
    public DateTime date;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public CalendarView calendarView;
    /**
     * Seconds since the epoch taken from the intent by readIntentDate; 0 means no date was passed.
     */
    public long startTimestamp = 0;
    public TabLayout tabLayout;
    public boolean showTodayButton;
    /** Set by the pages of a followed family member. */
    public boolean isFamily;
    /**
     * Seconds at the start of the first day of date's month, written by updateRange.
     */
    public long rangeStart;

    /**
     * Seconds at the last millisecond of the month's last day, truncated to whole seconds.
     */
    public long rangeEnd;
    public HashMap<String, Calendar> schemeDates = new HashMap<>();
    public long followUserId = -1;
    public FollowUserInfok followUser;
    public boolean fromServer;

    public abstract void initCalendarMonth();

    /**
     * Builds one mark for schemeDates; every mark gets the same fixed scheme color.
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
                // 0 is View.VISIBLE: the button shows on tab 0 or when showTodayButton is set, so
                // tab 2 with the flag false hides it.
                imageView.setVisibility(tab.getPosition() != 0
                        && !showTodayButton
                        ? View.GONE
                        : 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        imageView.setOnClickListener(new ActionClickHandler(this, 0));
    }

    /**
     * Reads a seconds value under key and multiplies it into milliseconds for date; a missing
     * intent or a zero value leaves date and startTimestamp as they were. Call it after onCreate,
     * which resets date to now.
     */
    public final void readIntentDate(String key) {
        if (getIntent() == null)
            return;
        if (getIntent().getLongExtra(key, 0) == 0L)
            return;
        startTimestamp = getIntent().getLongExtra(key, 0);
        date = new DateTime(startTimestamp * 1000);
    }

    @Override
    public final void onDateSelected(Calendar calendar) {
        // date is set first so that initCalendarMonth, called next, sees the picked day.
        this.date = new DateTime(calendar.getTimeInMillis());
        initCalendarMonth();
        // Marks are pushed only for the user's own data; with a followed user the calendar is left
        // as it is.
        if (followUser == null)
            setSchemeDates(schemeDates);
    }

    public final void setSchemeDates(Map<String, Calendar> schemes) {
        this.calendarView.clearSchemeDate();
        this.calendarView.setSchemeDate(schemes);
    }

    public final void updateRange() {
        this.schemeDates.clear();
        // For a date in a 30-day month, rangeStart is midnight of day 1 and rangeEnd is
        // 23:59:59.999 of day 30, both divided down to whole seconds in the date's zone.
        this.rangeStart = this.date.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().getMillis() / 1000L;
        this.rangeEnd = this.date.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis() / 1000L;
    }

    /** A month chosen in the calendar dialog: date moves into it and the range follows. */
    public final void onMonthSelected(Calendar calendar) {
        this.date = new DateTime(calendar.getTimeInMillis());
        // Unlike onDateSelected, this does not call initCalendarMonth or push marks.
        updateRange();
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            String server = getIntent().getStringExtra("server");
            // A non-empty "server" extra marks a followed user's page; the "userId" extra must
            // then hold a FollowUserInfok, as getUserId is called on it at once.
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
        // The same simple name is used in onResume, so start and end events pair up per screen
        // class.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
