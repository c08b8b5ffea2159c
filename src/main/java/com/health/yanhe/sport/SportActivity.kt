/*
 * Shows sport data as a screen with day, week and year tabs, and marks the calendar days that have
 * records. initCalendarMonth fills schemeDates from a server month view when followUser is set,
 * and otherwise from TodaySport rows stored locally between rangeStart and rangeEnd. onCreate sets
 * up the title bar, adds three fragments in a fixed order with matching tab titles, and attaches a
 * pager adapter built from this activity. It then passes the tab layout and the calendar button to
 * bindTabAndButton.
 */
package com.health.yanhe.sport

import android.os.Bundle
import android.widget.ImageView
import butterknife.ButterKnife
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import app.databinding.ActivitySportBinding
import app.net.DaoManager
import logging.Logger3
import org.joda.time.DateTime
import java.util.ArrayList
import dc.SportPagerAdapter
import titlebar.TitleBarHelper2

class SportActivity : BaseCalendarActivity() {
    companion object {
        val defaultSeries = 0
    }

    private lateinit var binding: ActivitySportBinding
    val tabTitles: ArrayList<String> = ArrayList()
    fun getBindingView(): ActivitySportBinding = binding
    /**
     * The tag resolves to "yhe_SportActivity" here.
     */
    private val logTag by lazy { "yhe_" + this.javaClass.simpleName }

    override fun initCalendarMonth() {
        updateRange()
        // A non-null followUser selects the server path. A null one falls through to the local
        // database query.
        followUser?.let {
            FamilyHelper.getMonthView(this, -1, followUserId, "SportForm", rangeStart) { data ->
                data?.list?.forEach {
                    val timestamp = it.toLong()
                    // Record timestamps are in seconds, so 86400 becomes 86400000 ms before
                    // DateTime reads the day of month in the default time zone.
                    val dateTime = DateTime(timestamp * 1000)
                    // Year and month come from the calendar view, only the day from the record
                    schemeDates[createCalendar(
                        calendarView.curYear,
                        calendarView.curMonth,
                        dateTime.dayOfMonth
                    ).toString()] =
                        createCalendar(calendarView.curYear, calendarView.curMonth, dateTime.dayOfMonth)
                }
                // Marks are pushed to the calendar only after the whole list is added, and only
                // inside the async callback.
                setSchemeDates(schemeDates)
                Logger3.getLogger(logTag).info("getMonthView data $data")
            }
        } ?: let {
            val mates = DaoManager.queryRange(
                TodaySport::class.java,
                TodaySportDao.Properties.DayTimestamp,
                TodaySportDao.Properties.Type,
                TodaySportDao.Properties.UserId,
                rangeStart,
                rangeEnd
            )
            if (mates.isNotEmpty()) {
                for (mate in mates) {
                    // The !! throws if the query returns a null element.
                    val dateTime = DateTime(mate!!.dayTimestamp.toLong() * 1000)
                    // Keys are the Calendar's string, so several records on the same day collapse
                    // into one entry.
                    schemeDates[createCalendar(
                        calendarView.curYear,
                        calendarView.curMonth,
                        dateTime.dayOfMonth
                    ).toString()] =
                        createCalendar(calendarView.curYear, calendarView.curMonth, dateTime.dayOfMonth)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySportBinding.inflate(layoutInflater)
        setContentView(getBindingView().root)
        // Runs before fromServer, followUser, startTimestamp and followUserId are read below.
        readIntentDate("sport")
        ButterKnife.bind(this)
        if (fromServer) {
            // When fromServer is true, followUser must be non-null here, or the !! throws.
            getBindingView().commonTitleLayoutInclude.setTitle(
                this@SportActivity.getString(R.string.sport) + followUser!!.otherNameTextTitle
            )
        } else {
            getBindingView().commonTitleLayoutInclude.setTitle(this@SportActivity.getString(R.string.sport))
        }
        getBindingView().commonTitleLayoutInclude.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        // No click listener is set on this button here. The view is found again by
        // calendar_right_id and passed to bindTabAndButton.
        getBindingView().commonTitleLayoutInclude.addRightImageButton(
            R.drawable.icon_calendar,
            R.id.calendar_right_id
        )
        TitleBarHelper2.applyTitleStyle(getBindingView().commonTitleLayoutInclude.titleView)
        fragments.add(
            SportDayFrag.newInstance(
                "sport",
                startTimestamp,
                fromServer,
                    followUserId
            )
        )
        fragments.add(
            SportWeekFrag.newInstance(
                fromServer,
                followUserId
            )
        )
        fragments.add(
            SportMonthFrag.newInstance(
                fromServer,
                followUserId
            )
        )
        // Titles are matched to fragments by position, so this order must stay day, week, year as
        // added above.
        tabTitles.add(resources.getString(R.string.day))
        tabTitles.add(resources.getString(R.string.week))
        tabTitles.add(resources.getString(R.string.year))

        getBindingView().tabsStLayoutInclude.viewPager.apply {
            // A limit of 3 with three pages keeps every tab's fragment alive when the user
            // switches tabs.
            offscreenPageLimit = 3
            setNoScroll(true)
            adapter = SportPagerAdapter(this@SportActivity, supportFragmentManager)
        }
        // TabLayout takes its tab labels from the adapter's page titles, so this call must come
        // after the adapter is set.
        getBindingView().tabsStLayoutInclude.tabLayout.setupWithViewPager(getBindingView().tabsStLayoutInclude.viewPager)

        bindTabAndButton(
            getBindingView().tabsStLayoutInclude.tabLayout,
            getBindingView().commonTitleLayoutInclude.findViewById<ImageView>(R.id.calendar_right_id)
        )
    }
}
