/*
 * Runs the sleep screen: a title bar with back, note, share and calendar buttons above a pager of
 * day, week, month and year fragments. It also marks the calendar days that hold sleep data.
 * onCreate first lets ARouter fill sleepTime from the intent, then moves date to it when nonzero
 * and passes it to every fragment. initCalendarMonth, an override from BaseCalendarActivity2,
 * checks each day of the month in a lifecycle coroutine and hands the collected marks to
 * setSchemeDates.
 */
package com.health.yanhe.sleep2

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.w_2
import androidx.lifecycle.lifecycleScope
import app.sleep.BackClickListener
import app.sleep.SleepPagerAdapter
import app.share.ShareCallback
import app.util.Router
import app.util2.AppUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.BaseCalendarActivity2
import com.health.yanhe.doctornew.R
import databinding.SleepActivityBinding
import epoxy.vip.TitleMenu
import jm.p1_2
import jm.s1
import org.joda.time.DateTime
import titlebar.TitleBarHelper2

@Route(path = "/Health/sleep")
class SleepActivity2 : BaseCalendarActivity2() {

    /**
     * The log tag is built on first access from the runtime class name, so a subclass gets its own
     * tag.
     */
    val tag by lazy {
        "yhe_${javaClass.simpleName}"
    }
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SleepActivityBinding
    /**
     * Holds the latest day-marking coroutine; each initCalendarMonth call replaces it.
     */
    var calendarJob: p1_2? = null
    override fun initCalendarMonth() {
        updateRange()

        calendarJob?.a(null)

        // launchWhenCreated holds the block until the lifecycle reaches CREATED; the cast to p1_2
        // makes the result fit calendarJob.
        calendarJob = lifecycleScope.launchWhenCreated {
            s1 {
                val dataTime = date.G(1)
                val monthOfYear = dataTime.t().g()
                // One pass for each day value from 1 through monthOfYear; start and end are in
                // seconds because of the division by 1000.
                for (day in 1..monthOfYear) {
                    val dayTime = dataTime.G(day)
                    val start = dayTime.L().z(12)
                        .l() / 1000L//开始时间戳 今天12 点开始
                    val end = dayTime.L().z(36).l() / 1000L//结束时间戳
                    val chartDataViewList = s1 {
                        SleepChartAxisHelper.getSleepData(start, end)
                    }

                    // Durations are summed separately for sleepType 0 to 3, and entries of any
                    // other type add nothing. For example, type-0 entries of 30 and 60 and nothing
                    // else give R = 90, so the total is nonzero and the day is marked.
                    val R = chartDataViewList.filter { it.sleepType == 0 }
                        .sumOf { it.duration }
                    val T = chartDataViewList.filter { it.sleepType == 1 }
                        .sumOf { it.duration }
                    val pro = chartDataViewList.filter { it.sleepType == 2 }
                        .sumOf { it.duration }

                    val geh = chartDataViewList.filter { it.sleepType == 3 }
                        .sumOf { it.duration }

                    // start is multiplied back by 1000 because DateTime takes milliseconds;
                    // marking the same day again writes the same key.
                    if (R + T + geh + pro != 0L) {
                        val startDate = DateTime(start * 1000L)
                        schemeDates[createCalendar(date.i(), date.h(), startDate.f())
                            .toString()] = createCalendar(date.i(), date.h(), startDate.f())
                    }
                }
            }

            // Runs once, after every day has been checked, with the whole accumulated map.
            setSchemeDates(schemeDates)
        } as p1_2
    }

    /**
     * Route extra "sleep" in seconds (multiplied by 1000 below); 0 means none was given, so the
     * current date is kept.
     */
    @Autowired(name = "sleep")
    @JvmField
    var sleepTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before sleepTime is read below, because this call fills that field from the
        // intent.
        ARouter.getInstance().inject(this)

        binding = SleepActivityBinding.inflate(layoutInflater).apply {
            showTodayButton = false
        }
        setContentView(binding.root)

        // When the data comes from the server, the followed user's title text is appended to the
        // screen title.
        if (fromServer) {
            binding.titleBar.m(getString(R.string.sleep) + followUser.otherNameTextTitle)
        } else {
            binding.titleBar.m(getString(R.string.sleep))
        }


        if (sleepTime != 0L) {
            date = DateTime(sleepTime * 1000)
        }
        binding.titleBar.e(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(BackClickListener(this))
            .also {
                // Adds two menu items. The note item opens the web view route with the URL from
                // w_2.z(). The share item casts the fragment on the current page to ShareCallback
                // and hands it the share views, so a page fragment that does not implement it
                // would throw ClassCastException on tap.
                AppUtils.addMoreButtonWithPreview(
                    binding.titleBar,this,
                    TitleMenu(getString(R.string.FA0469)
                        , R.drawable.icon_note,
                        {
                            Router.buildWithBoolean("/web/webview", "EXTRA_TITLE_FORM_WEB", true)
                                .withString("EXTRA_URL", w_2.z())
                                .navigation()
                        }),
                    TitleMenu(getString(R.string.FA0623)
                        , R.drawable.icon_share,
                        {
                            (fragments[binding.content.viewPager.currentItem] as ShareCallback)
                                .onResult(
                                    binding.shareContent,
                                    binding.shareApp
                                )
                        }),
                )
            }
        // This id is looked up again below to bind the calendar button to the tabs.
        binding.titleBar.g(R.drawable.icon_calendar2, R.id.calendar_right_id)

        TitleBarHelper2.setTitleStyle(binding.titleBar.titleView)


        // List order sets the page index (0 day, 1 week, 2 month, 3 year), which must match
        // tabTitles and the share item's index lookup.
        fragments.add(SleepDayFrag2.newInstance(sleepTime, fromServer, followUserId))
        fragments.add(SleepWeekFrag2.newInstance(sleepTime, fromServer, followUserId))
        fragments.add(SleepMonthFrag2.newInstance(sleepTime, fromServer, followUserId))
        fragments.add(SleepYearFrag2.newInstance(sleepTime, fromServer, followUserId))



        tabTitles.add(resources.getString(R.string.day))
        tabTitles.add(resources.getString(R.string.week))
        tabTitles.add(resources.getString(R.string.FA0209))
        tabTitles.add(resources.getString(R.string.year))
        binding.content.viewPager.apply {
            // With four pages, a limit of 3 keeps every page alive from any position.
            offscreenPageLimit = 3
            setNoScroll(true)
            adapter = SleepPagerAdapter(this@SleepActivity2, supportFragmentManager)
        }
        // Runs after the adapter is set, so the tabs mirror its pages.
        binding.content.tabLayout.setupWithViewPager(binding.content.viewPager)
        bindTabAndButton(
            binding.content.tabLayout, binding.titleBar.findViewById<ImageView>(
                R.id.calendar_right_id
            )
        )

        // Each tab created by the setup above gets w_2.E applied.
        for (i in 0 until binding.content.tabLayout.tabCount) {
            binding.content.tabLayout.getTabAt(i)?.let { tab ->
                w_2.E(tab)
            }
        }
    }


    /**
     * Initialized at construction even though it is declared after onCreate, so the list is empty
     * and non-null when onCreate fills it.
     */
    val tabTitles = arrayListOf<String>()

    companion object {
        const val defaultIndex = 0

    }
}
