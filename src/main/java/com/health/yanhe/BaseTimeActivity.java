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

import androidx.fragment.app.Fragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import n2.BaseView;
import app.helper.StatusBarUtils;

import org.joda.time.DateTime;

import t8.ThemeUtils;
import xa.AppHolder;

/**
 * Base for screens that step the shown day back and forth and also show a calendar with marked
 * days.
 */
public abstract class BaseTimeActivity<V extends BaseView> extends RxAppCompatActivity {

    public DateTime startDate;

    /**
     * Format for the date shown in tv_selected_date.
     */
    public String datePattern = "yyyy-MM-dd";

    public CalendarView calendarView;
    public V view;
    public DateTime date;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public HashMap schemeDates = new HashMap<String, Calendar>();
    public long startTimestamp = 0L;
    public static final int DEFAULT_VALUE = 0;
    public long followUserId = -1;
    public FollowUserInfok followUser;
    public boolean fromServer;
    public long rangeEnd;

    public final Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.O(year);
        calendar.G(month);
        calendar.A(day);
        calendar.I(-1905921);
        return calendar;
    }

    /**
     * Marks are loaded before being handed to the calendar, and only for the own account, not a
     * followed user.
     */
    public final void onDateSelected(Calendar calendar) {
        date = new DateTime(calendar.j());
        loadSchemeData();
        if (followUser == null) {
            calendarView.a();
            calendarView.setSchemeDate(schemeDates);
        }
    }

    /**
     * startDate falls back to the current time on first use. view must be set by then, and its
     * root must contain tv_selected_date.
     */
    public final void onDayChanged(int days) {
        if (startDate == null)
            startDate = new DateTime();
        startDate = startDate.y(days);
        // The label is updated before loadData, so it shows the new day even while data is
        // loading.
        view.root.<TextView>findViewById(R.id.tv_selected_date).setText(startDate.j(datePattern));
        loadData();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        if (intent != null) {
            String server = getIntent().getStringExtra("server");
            // A non-empty "server" extra means "userId" must carry a FollowUserInfok.
            if (!TextUtils.isEmpty(server)) {
                fromServer = true;
                followUser = (FollowUserInfok) getIntent().getParcelableExtra("userId");
                followUserId = followUser.getUserId();
            }
        }


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtils.setTransparentStatusBar(this);
        ThemeUtils.applyTheme(this);

        // Reapplied after the theme and status bar helpers so these flags are final.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        date = new DateTime();

        Window window = getWindow();

        // in night mode the decor view gets the white color resource as background
        if ((AppHolder.app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            window.getDecorView().setBackgroundColor(x0.a_2.d_2.a(AppHolder.app, R.color.white));

    }

    public abstract void loadData();

    public abstract void loadSchemeData();


    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onPageStart; tracked under the concrete subclass name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
