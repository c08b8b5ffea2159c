/*
 * Shows heart-rate history as day, week, month and year pages in a tabbed pager, reached through
 * the /Health/heart route. onCreate injects the route extras, starts on the later of the two
 * timestamps, builds the four fragments with matching titles, and wires the pager to the tabs and
 * the calendar button. initCalendarMonth overrides the base calendar hook to mark days that have
 * stored heart-rate records.
 */
package com.health.yanhe.heartrate

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import com.health.yanhe.BaseCalendarActivity2
import com.health.yanhe.bloodpressure.HeartDayFrag2
import com.health.yanhe.bloodpressure.HeartMonthFrag2
import com.health.yanhe.bloodpressure.HeartWeekFrag2
import com.health.yanhe.bloodpressure.HeartYearFrag2
import com.health.yanhe.bpvip.TitleBarHelper
import com.health.yanhe.doctornew.R
import databinding.ActivityHeartBinding
import kotlinx.coroutines.Job
import org.joda.time.DateTime
import app.heartrate.ui.HeartPagerAdapter
import app.share.ShareCallback
import app.util2.AppUtils
import kotlinx.coroutines.launch
import titlebar.TitleBarHelper2

@Route(path = "/Health/heart")
class HeartActivity : BaseCalendarActivity2() {

    @JvmField
    @Autowired(name = "isSeries")
    var isSeries = false

    @JvmField
    @Autowired(name = "singhr")
    var singleHeartTime = 0L

    @JvmField
    @Autowired(name = "lxhr")
    var lxHeartTime = 0L

    val tag by lazy {
        "yhe_${javaClass.simpleName}"
    }

    /**
     * Filled in the same order as fragments, so index 0 is the day page and index 3 is the year
     * page.
     */
    val fragmentTitles = arrayListOf<String>()

    lateinit var binding: ActivityHeartBinding


    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var dataJob: Job? = null

    override fun initCalendarMonth() {
        updateRange()
        // Cancelling first keeps an older, slower load from writing marks after a newer range has
        // been requested.
        dataJob?.cancel()
        dataJob = lifecycleScope.launch {
            AppUtils.loadHeartRates(rangeStart, rangeEnd).forEach {
                // dayTimestamp is in seconds; the key combines the year and month of date with
                // this record's day, so several records on one day share one entry.
                val dateTime = DateTime(it.dayTimestamp * 1000L)
                schemeDates[createCalendar(date.year, date.monthOfYear, dateTime.dayOfMonth).toString()] = createCalendar(date.year, date.monthOfYear, dateTime.dayOfMonth)
            }
            @Suppress("UNCHECKED_CAST")
            setSchemeDates(schemeDates as Map<String, Calendar>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivityHeartBinding.inflate(layoutInflater)
        showTodayButton = false
        setContentView(binding.root)
        if (fromServer) {
            binding.titleBar.setTitle(getString(R.string.xinlv) + followUser.otherNameTextTitle)
        } else {
            binding.titleBar.setTitle(getString(R.string.xinlv))
        }
        // If either extra is set, the page opens on the later moment; for example, singhr 0 and
        // lxhr 1000 give a date 1,000,000 ms after the epoch.
        val max = Math.max(singleHeartTime, lxHeartTime)
        if (max != 0L) {
            date = DateTime(max * 1000)
        }

        binding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener { finish() }
        if (!fromServer) {

            // The export menu is added only when fromServer is false, the same case in which the
            // title leaves out the follow-user name.
            TitleBarHelper.addExportMenu(binding.titleBar, this) {
                // Every page must implement ShareCallback, or this cast throws a ClassCastException.
                val ishare = fragments[binding.content.viewPager.currentItem] as ShareCallback
                ishare.onResult(binding.shareContent, binding.shareApp)
            }
        }

        binding.titleBar.addRightImageButton(R.drawable.icon_calendar2, R.id.calendar_right_id)
        TitleBarHelper2.applyTitleStyle(binding.titleBar.titleView)
        // The day page gets the later of the two timestamps, while the week, month and year pages
        // get only lxHeartTime.
        fragments.add(HeartDayFrag2.newInstance(Math.max(singleHeartTime, lxHeartTime), fromServer, followUserId))
        fragments.add(HeartWeekFrag2.newInstance(lxHeartTime, fromServer, followUserId))
        fragments.add(HeartMonthFrag2.newInstance(lxHeartTime, fromServer, followUserId))
        fragments.add(HeartYearFrag2.newInstance(lxHeartTime, fromServer, followUserId))
        fragmentTitles.add(resources.getString(R.string.day))
        fragmentTitles.add(resources.getString(R.string.week))
        fragmentTitles.add(resources.getString(R.string.FA0209))
        fragmentTitles.add(resources.getString(R.string.year))
        val viewPager = binding.content.viewPager
        // With four pages, a limit of 3 keeps all four fragments attached, so switching tabs does
        // not rebuild them.
        viewPager.offscreenPageLimit = 3
        viewPager.setNoScroll(true)
        val adapter = HeartPagerAdapter(this, supportFragmentManager)
        viewPager.adapter = adapter
        binding.content.tabLayout.setupWithViewPager(binding.content.viewPager)
        bindTabAndButton(binding.content.tabLayout, binding.titleBar.findViewById<ImageView>(R.id.calendar_right_id))
        binding.content.tabLayout.let {
            for (i in 0 until it.tabCount) {
                val tab = it.getTabAt(i)
                tab?.let {
                    // Clearing the tooltip stops a long press on a tab from popping up its title.
                    TooltipCompat.setTooltipText(it.view, null)

                }
            }
        }
    }

}
