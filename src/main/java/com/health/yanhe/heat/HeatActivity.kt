/*
 * Shows calories burnt on three tab pages (day, week, year) over a pager and marks calendar days
 * that hold stored readings. onCreate must run readIntentDate before the day page is built,
 * because that page's argument is startTimestamp. The pages and their titles share an index, so
 * both lists must be filled in the same order.
 */
package com.health.yanhe.heat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import butterknife.ButterKnife
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao
import com.health.yanhe.views.NoScrollViewPager
import app.net.DaoManager
import org.joda.time.DateTime

/**
 * The calorie detail screen: day, week and year pages of the calories burnt. Its views are bound
 * by HeatActivity_ViewBinding; "heat" (seconds) picks the day shown first.
 */
class HeatActivity : BaseCalendarActivity() {
    lateinit var ivBack: ImageView
    lateinit var tvKcalName: TextView
    lateinit var ivKcalMore: ImageView
    lateinit var kcalTab: TabLayout
    lateinit var kcalVp: NoScrollViewPager
    private val tabTitles = ArrayList<String>()

    /** Marks the days of the month that hold calorie readings. */
    override fun initCalendarMonth() {
        updateRange()
        DaoManager.queryRange(SingleHeatData::class.java, SingleHeatDataDao.Properties.DayTimestamp,
            SingleHeatDataDao.Properties.UserId, rangeStart, rangeEnd).forEach {
            // dayTimestamp is in seconds, so it is multiplied by 1000 for DateTime's milliseconds.
            val day = DateTime(it.dayTimestamp * 1000).dayOfMonth
            // The key is the calendar's string, so several readings on one day leave a single
            // mark; year and month come from date, not from the reading.
            schemeDates[createCalendar(date.year, date.monthOfYear, day).toString()] = createCalendar(date.year, date.monthOfYear, day)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heat)
        ButterKnife.bind(this)
        readIntentDate("heat")
        tvKcalName.setText(R.string.kcal)
        // Only the day page receives the start time; week and year pages get no arguments.
        fragments.add(KcalDayFrag().apply { arguments = Bundle().apply { putLong("heat", startTimestamp) } })
        fragments.add(KcalWeekFrag())
        fragments.add(KcalMonthFrag())
        tabTitles.add(getString(R.string.day))
        tabTitles.add(getString(R.string.week))
        tabTitles.add(getString(R.string.year))
        // With three pages, a limit of 3 keeps every page alive when tabs switch.
        kcalVp.offscreenPageLimit = 3
        kcalVp.setNoScroll(true)
        kcalVp.adapter = object : FragmentPagerAdapter(supportFragmentManager, 0) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            override fun getPageTitle(position: Int) = tabTitles[position]
        }
        // Must follow setting the adapter: the tabs take their titles from getPageTitle.
        kcalTab.setupWithViewPager(kcalVp)
    }

    /** The back arrow closes the screen; the more icon opens the calorie description. */
    fun onViewClicked(view: View) {
        // Any view other than iv_back opens the description route.
        if (view.id == R.id.iv_back) finish() else ARouter.getInstance().build("/heat/dsp").navigation(this)
    }
}
