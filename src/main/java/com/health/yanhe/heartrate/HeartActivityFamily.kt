/*
 * Shows a family member's heart rate on two tabs, single measurements at index 0 and continuous
 * ones at index 1, on top of BaseCalendarActivity. onCreate injects the routed extras, builds one
 * fragment per tab with that tab's timestamp, and opens the tab chosen by isSeries.
 * initCalendarMonth marks the days that have records for the selected tab. For a followed user
 * these days come from FamilyHelper's month view, and otherwise from local range queries. The
 * first call for a tab uses that tab's passed timestamp as the calendar date and then clears it to
 * 0.
 */
package com.health.yanhe.heartrate

import android.os.Bundle
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao
import org.joda.time.DateTime
import databinding.ActivityHeartFamilyIncludeBinding
import app.net.DaoManager as DbHelper
import logging.Logger3 as Logger
import app.heartrate.ui.HeartFamilyPagerAdapter as TabPagerAdapter
import titlebar.TitleBarHelper2 as TitleViewHelper

@Route(path = "/Health/heart_family")
class HeartActivityFamily: BaseCalendarActivity() {

    private val tag by lazy { "yhe_${javaClass.simpleName}" }

     /**
      * Filled in onCreate in the same order as the fragments, and its size (2) sets the pager's
      * offscreen limit.
      */
     var tabTitles = ArrayList<String>()

    private lateinit var binding: ActivityHeartFamilyIncludeBinding

    /**
     * Marks the days of the current month that have heart rate records,
     * from the server for a followed user, otherwise from the local database.
     */
    override fun initCalendarMonth() {
        // The passed times are in seconds, so 1700000000 becomes DateTime(1700000000000).
        // Resetting the field to 0 makes this jump happen only once, so later month changes are
        // not pulled back.
        if (binding.content.tabLayout.selectedTabPosition == 0) {
            if (singleHrTime!=0L) { date = DateTime(singleHrTime * 1000); singleHrTime = 0L }
        } else {
            if (continuousHrTime!=0L) { date = DateTime( continuousHrTime * 1000); continuousHrTime = 0L }
        }

        // Called after date may have moved and before rangeStart and rangeEnd are read below.
        updateRange()

        if (followUser != null) {

            if (binding.content.tabLayout.selectedTabPosition == 0) {
                // Series 0 asks for single records; the callback's list holds day timestamps in
                // seconds.
                FamilyHelper.getMonthView(this, series = 0, userId = followUserId, name = "HeartRateForm", dayTime = rangeStart) {
                    it?.list?.forEach { day ->
                        val time = DateTime(day * 1000L)
                        // Year and month come from date, and only the day comes from the record.
                        // The key is the calendar's string, so two records on the same day fill a
                        // single entry.
                        schemeDates[createCalendar(date.year, date.monthOfYear, time.dayOfMonth).toString()] = createCalendar(date.year, date.monthOfYear, time.dayOfMonth)
                    }
                    // This runs inside the callback, so the marks appear only after the month view
                    // answers.
                    setSchemeDates(schemeDates)
                    Logger.tag(tag).log("getMonthView data $it")
                }
            } else {
                // Series 1 asks for continuous records, which are handled the same way as the
                // single tab.
                FamilyHelper.getMonthView(this, series = 1, userId = followUserId, name = "HeartRateForm", dayTime = rangeStart) {
                    it?.list?.forEach { day ->
                        val time = DateTime(day * 1000L)
                        schemeDates[createCalendar(date.year, date.monthOfYear, time.dayOfMonth).toString()] = createCalendar(date.year, date.monthOfYear, time.dayOfMonth)
                    }
                    setSchemeDates(schemeDates)
                    Logger.tag(tag).log("getMonthView data $it")
                }
            }

        } else {

            if (binding.content.tabLayout.selectedTabPosition == 0) {
                // Rows of single records are queried by DayTimestamp between rangeStart and
                // rangeEnd, with the UserId property also passed.
                val list = DbHelper.queryRange(HartRateSingleData::class.java, HartRateSingleDataDao.Properties.DayTimestamp,
                    HartRateSingleDataDao.Properties.UserId,
                   rangeStart, rangeEnd)
                // An empty result leaves schemeDates as it was.
                if (list.isNotEmpty()) {
                    list.forEach {
                        val time = DateTime(it.dayTimestamp * 1000L)
                        schemeDates[createCalendar(date.year, date.monthOfYear, time.dayOfMonth).toString()] = createCalendar(date.year, date.monthOfYear, time.dayOfMonth)

                    }
                }
            } else {
                // For the continuous tab, the days come from the HartRatesBean rows.
                val list = DbHelper.queryRange(HartRatesBean::class.java, HartRatesBeanDao.Properties.DayTimestamp,
                    HartRatesBeanDao.Properties.UserId,
                    rangeStart, rangeEnd)
                if (list.isNotEmpty()) {
                    list.forEach {
                        val time = DateTime(it.dayTimestamp * 1000L)
                        schemeDates[createCalendar(date.year, date.monthOfYear, time.dayOfMonth).toString()] = createCalendar(date.year, date.monthOfYear, time.dayOfMonth)

                    }
                }


            }
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the fragments are built and the start tab is set, since both read
        // the injected fields.
        ARouter.getInstance().inject(this)
        binding = ActivityHeartFamilyIncludeBinding.inflate(layoutInflater)

        isFamily = true

        setContentView(binding.root)
        if (fromServer) {
            binding.topBar.setTitle( getString(R.string.xinlv) + followUser.otherNameTextTitle)
        } else {
            binding.topBar.setTitle( getString(R.string.xinlv))
        }

        binding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor,R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }

        // The calendar button is found again by this id and passed to bindTabAndButton.
        binding.topBar.addRightImageButton(R.drawable.icon_calendar,R.id.calendar_right_id)

        TitleViewHelper.applyStyle(binding.topBar.titleView)

        // Each fragment gets its own tab's timestamp along with fromServer and followUserId.
        fragments.add(HRSingleFragment.newInstance("singhr", singleHrTime , servier = fromServer, userId = followUserId))
        fragments.add(HRcontinuousFragment.newInstance("lxhr", continuousHrTime, servier = fromServer,userId = followUserId))
        tabTitles.add(getString(R.string.heart_tab_title_single))
        tabTitles.add(getString(R.string.heart_tab_title_lx))
        binding.content.viewPager.apply {
            // With a limit of 2, both pages are kept alive while the user switches tabs.
            offscreenPageLimit = tabTitles.size
            setNoScroll(true)
            adapter = TabPagerAdapter(
                this@HeartActivityFamily,
                supportFragmentManager
            )
        }
        binding.content.tabLayout.setupWithViewPager( binding.content.viewPager)
        // When isSeries is true, the continuous tab (index 1) opens first.
        binding.content.viewPager.currentItem = if (isSeries) 1 else 0
        bindTabAndButton(binding.content.tabLayout, binding.topBar.findViewById<ImageView>(R.id.calendar_right_id))


    }

    @JvmField
    @Autowired(name = "isSeries")
    var isSeries: Boolean = false
    /**
     * 单次测量时间
     */
    @JvmField
    @Autowired(name = "singhr")
    var singleHrTime = 0L

    /**
     * 连续测量时间
     */
    @JvmField
    @Autowired(name = "lxhr")
    var continuousHrTime = 0L
}
