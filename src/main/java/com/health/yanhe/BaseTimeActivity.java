/*
 * Day-stepping screen base with a data-binding view. startDate moves by whole days through
 * onDayChanged, which shows it in tv_selected_date and calls loadData. date follows calendar picks
 * through onDateSelected, which calls loadSchemeData and shows schemeDates when no user is
 * followed. onCreate reads an optional followed user, styles the status bar, locks portrait and
 * sets date to now; onResume and onPause report page start and end under the class simple name.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.health.yanhe.net.api.respond.FollowUserInfok;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import app.calendar.CalendarSelectListener3;
import app.helper.StatusBarUtils;

import org.joda.time.DateTime;

public abstract class BaseTimeActivity<V extends ViewDataBinding> extends RxAppCompatActivity implements CalendarSelectListener3 {

    /**
     * Null until the first onDayChanged, which starts it from the current moment.
     */
    public DateTime startDate;

    /**
     * Joda format for tv_selected_date: four-digit year, month and day joined by dashes.
     */
    public String datePattern = "yyyy-MM-dd";

    public CalendarView calendarView;
    /**
     * Must be bound before onDayChanged, which looks up tv_selected_date in its root.
     */
    public V view;
    public DateTime date;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Raw map handed to calendarView.setSchemeDate in onDateSelected, so entries should map String
     * keys to Calendar values.
     */
    public HashMap schemeDates = new HashMap<String, Calendar>();
    public long startTimestamp = 0L;
    public static final int DEFAULT_VALUE = 0;
    public long followUserId = -1;
    public FollowUserInfok followUser;
    public boolean fromServer;
    public long rangeEnd;

    public final Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(-1905921);
        return calendar;
    }

    @Override
    public final void onDateSelected(Calendar calendar) {
        date = new DateTime(calendar.getTimeInMillis());
        // date is updated first so loadSchemeData, called next, sees the picked day.
        loadSchemeData();
        // With a followed user the marks are not pushed to the calendar.
        if (followUser == null) {
            calendarView.clearSchemeDate();
            calendarView.setSchemeDate(schemeDates);
        }
    }

    public final void onDayChanged(int days) {
        if (startDate == null)
            startDate = new DateTime();
        // For example, days = -1 moves back one day and 7 moves forward a week; a first call with
        // 0 simply shows the current day.
        startDate = startDate.plusDays(days);
        view.getRoot().<TextView>findViewById(R.id.tv_selected_date).setText(startDate.toString(datePattern));
        loadData();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        if (intent != null) {
            String server = getIntent().getStringExtra("server");
            // When "server" is non-empty the "userId" extra must hold a FollowUserInfok, as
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

        date = new DateTime();

        Window window = getWindow();

        // in night mode the decor view gets the white color resource as background
        if ((App.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            window.getDecorView().setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.white));

    }

    public abstract void loadData();

    public abstract void loadSchemeData();


    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
