/*
 * Shows sleep data in day, week and year tabs and marks the calendar days that have records. For a
 * followed user the marked days come from a server month query, where each returned value is
 * seconds since the epoch; otherwise they come from the local database for rangeStart to rangeEnd.
 * Only one month query is kept at a time: it lives in the companion object and is cancelled before
 * a new one starts and on destroy.
 */
package com.health.yanhe.sleep

import android.os.Bundle
import android.widget.ImageView
import app.calendar.ActionClickHandler
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SleepDayData
import com.health.yanhe.fragments.DataBean.SleepDayDataDao
import com.health.yanhe.net.api.respond.MonthList
import com.health.yanhenew.databinding.ActivitySleepIncludeBinding
import app.util.MiscHelpers
import app.net.DaoManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import logging.Logger3
import org.joda.time.DateTime
import pager.SleepPagerAdapter
import titlebar.TitleBarHelper2

class SleepActivity : BaseCalendarActivity() {

    companion object {
        const val DEFAULT_SERIES = 0

        /** The month query still running, cancelled when the next month is asked for. */
        var monthQuery: AndroidScope? = null
    }

    lateinit var binding: ActivitySleepIncludeBinding
    /**
     * Resolves lazily to yhe_ plus the runtime class's simple name.
     */
    private val logTag by lazy { "yhe_${this@SleepActivity::class.java.simpleName}" }
    val tabTitles = arrayListOf<String>()
    override fun initCalendarMonth() {
        // Runs first because both branches below read rangeStart.
        updateRange()
        followUser?.let {
            val userId = followUserId
            // rangeStart is sent to the server as monthTime.
            val dayTime = rangeStart
            // 取消上一次仍在进行的月份查询
            monthQuery?.cancel()
            val action: suspend CoroutineScope.() -> MonthList = {
                monthQueryAction(this, -1, userId, "SleepForm", dayTime)
            }
            // Marks days only when error is null; a failed or empty response leaves schemeDates
            // unchanged.
            val callback: (Throwable?, MonthList?) -> Unit = { error, data ->
                MiscHelpers.reportError(
                    "getFollower error ",
                    error,
                    Logger3.tag("yhe_FamilyHealthDataServiceHelper")
                )
                if (error == null) {
                    data?.list?.forEach {
                        // Seconds are multiplied by 1000 to get milliseconds, and only the day of
                        // month is kept, paired with the calendar view's current year and month.
                        val datetime = DateTime(it * 1000L)
                        // The key is the calendar's string form, so a day returned twice
                        // overwrites a single entry.
                        schemeDates[createCalendar(
                            calendarView.curYear,
                            calendarView.curMonth,
                            datetime.dayOfMonth
                        ).toString()] = createCalendar(
                            calendarView.curYear,
                            calendarView.curMonth,
                            datetime.dayOfMonth
                        )
                    }
                    setSchemeDates(schemeDates)
                    Logger3.tag(logTag).debug("getMonthView data $data")
                }
            }
            // Set inside the coroutine and read in finally, so it stays null when action does not
            // complete.
            var monthList: MonthList? = null
            val scope: AndroidScope = scopeNetLife { monthList = action() }
            scope.finally { e -> callback(e, monthList) }
            // Kept so that the next initCalendarMonth call or onDestroy can cancel it.
            monthQuery = scope
            // Skips the local database for followed users.
            return
        }
        //本地数据库中该时间范围内的数据
        val list = DaoManager.queryRange(
            SleepDayData::class.java,
            SleepDayDataDao.Properties.DayTimestamp,
            SleepDayDataDao.Properties.Type,
            SleepDayDataDao.Properties.UserId,
            rangeStart, rangeEnd
        )
        // An empty result leaves schemeDates as it was.
        if (list.isEmpty()) {
            return
        }
        for (bean in list) {
            // The stored dayTimestamp is in seconds, converted the same way as the server values.
            val datetime = DateTime(bean.dayTimestamp * 1000.toLong())
            schemeDates[createCalendar(
                calendarView.curYear,
                calendarView.curMonth,
                datetime.dayOfMonth
            ).toString()] = createCalendar(calendarView.curYear, calendarView.curMonth, datetime.dayOfMonth)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySleepIncludeBinding.inflate(layoutInflater)
        // Runs before the title and fragment setup below, which read fromServer, followUser,
        // followUserId and startTimestamp.
        readIntentDate("sleep")
        setContentView(binding.root)
        if (fromServer) {
            // The !! throws if fromServer is true while followUser is null.
            binding.topBar.setTitle(getString(R.string.sleep) + followUser!!.otherNameTextTitle)
        } else{
            binding.topBar.setTitle(getString(R.string.sleep))
        }
        binding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(ActionClickHandler(this, 21))
        binding.topBar.addRightImageButton(R.drawable.icon_calendar, R.id.calendar_right_id)
        TitleBarHelper2.applyTitleStyle(binding.topBar.titleView)
        // Fragment order must match the tabTitles order: day, week, year.
        fragments.add(SleepDayFrag.newInstance(startTimestamp, fromServer, followUserId))
        fragments.add(SleepWeekFrag.newInstance(fromServer, followUserId))
        fragments.add(SleepMonthFrag.newInstance(fromServer, followUserId))
        tabTitles.add(resources.getString(R.string.day))
        tabTitles.add(resources.getString(R.string.week))
        tabTitles.add(resources.getString(R.string.year))
        val viewPager = binding.content.viewPager
        // A limit of 3 keeps all three tab fragments in memory.
        viewPager.offscreenPageLimit = 3
        viewPager.setNoScroll(true)

        val pagerAdapter = SleepPagerAdapter(this, supportFragmentManager)
        viewPager.adapter = pagerAdapter

        binding.content.tabLayout.setupWithViewPager(binding.content.viewPager)
        bindTabAndButton(binding.content.tabLayout, binding.topBar.findViewById<ImageView>(R.id.calendar_right_id))
    }

    override fun onDestroy() {
        // Cancelling stops a pending result from touching this destroyed activity, and clearing
        // the companion field drops the reference to the scope.
        monthQuery?.cancel()
        monthQuery = null
        super.onDestroy()
    }
}
