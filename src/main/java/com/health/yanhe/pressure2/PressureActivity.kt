/*
 * Shows a user's pressure data in a tabbed pager of day, week, third-tab and year fragments, under
 * a title bar with back, menu and calendar buttons. onCreate injects the routed timestamp first,
 * so the starting date and each fragment see it. Fragments and tab titles are added in the same
 * order, and share picks its fragment by pager index. initCalendarMonth marks the calendar days
 * that have stored records, with one database query running at a time.
 */
package com.health.yanhe.pressure2

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.lifecycleScope
import app.net.DaoManager
import app.share.ShareCallback
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.BaseCalendarActivity2
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import app.databinding.ShareActivityBindingBase
import app.util2.AppUtils
import epoxy.vip.TitleMenu
import app.util.SportHelpers
import org.joda.time.DateTime
import titlebar.TitleBarHelper2
import app.pressure2.FinishClickListener
import ui2.PressureFragmentAdapter

@Route(path = "/Health/pressure")
class PressureActivity : BaseCalendarActivity2() {
    lateinit var binding: ShareActivityBindingBase
    private var job: Job? = null

    /**
     * Recomputes the range, then replaces any running query so an older range's results cannot
     * overwrite the newer marks.
     */
    override fun initCalendarMonth() {
        updateRange()
        job?.cancel(null)
        // lifecycleScope ends this query when the activity is destroyed.
        job = lifecycleScope.launch {
            val dataSource = AppDatabase.pressureDao()
            val list = dataSource.queryByRange(
                DaoManager.userId,
                rangeStart,
                rangeEnd
            )
            // Mark the calendar days that have pressure records
            for (pressure in list) {
                // dayTimestamp is in seconds, so 1700000000 becomes 1700000000000 ms for DateTime.
                val dateTime = org.joda.time.DateTime(pressure.dayTimestamp * 1000)
                val year = dateTime.dayOfMonth
                val monthOfYear = dateTime.monthOfYear

                // createCalendar gets the calendar year, month and day-of-month in that order.
                // Keying by the Calendar's string makes several records on one day share one mark.
                val scheme = dateTime.year
                schemeDates[createCalendar(
                    scheme,
                    monthOfYear,
                    year
                ).toString()] = createCalendar(
                    scheme,
                    monthOfYear,
                    year
                )
            }
            // schemeDates comes from the base class, and this cast lets it be passed where a
            // Map<String, Calendar> is expected.
            @Suppress("UNCHECKED_CAST")
            setSchemeDates(schemeDates as Map<String, Calendar>)
        }
    }

    @JvmField
    @Autowired(name = "pressure")
    var pressureTimestamp: Long = 0

    private val TAG: String by lazy { "yhe_" + this::class.java.simpleName }
    val tabTitles = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ShareActivityBindingBase.inflate(layoutInflater)
        showTodayButton = false
        setContentView(binding.root)
        binding.titleBar.setTitle(if (fromServer) getString(R.string.FA0305) + followUser.otherNameTextTitle else getString(R.string.FA0356))
        // Zero means no timestamp came with the route, so the base class's date is kept. Otherwise
        // the seconds value is converted to milliseconds.
        if (pressureTimestamp != 0L) {
            date = DateTime(pressureTimestamp * 1000)
        }
        binding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(
            FinishClickListener(this)
        )

        AppUtils.addMoreButtonWithPreview(
            binding.titleBar, this,
            TitleMenu(
                getString(R.string.FA0341),
                R.drawable.icon_note,
            ) {
                SportHelpers.navigateToRoute("/pressure/dsp")
            },
            TitleMenu(
                getString(R.string.FA0623),
                R.drawable.icon_share,
            ) {
                // Every fragment added below must implement ShareCallback, because the current page
                // index is used to pick the fragment and cast it.
                val share =
                    fragments[binding.layoutContent.viewPager.currentItem] as ShareCallback
                share.onResult(binding.shareContent, binding.shareApp)
            }
        )


        binding.titleBar.addRightImageButton(R.drawable.icon_calendar2, R.id.calendar_right_id)
        TitleBarHelper2.applyTitleStyle(binding.titleBar.titleView)

        // The index of each fragment here must match its tab title below and the pager position
        // used by share. All four get the same timestamp and follow-user data.
        fragments.add(PressureDayFrag.newInstance(pressureTimestamp, fromServer, followUserId))
        fragments.add(PressureWeekFrag.newInstance(pressureTimestamp, fromServer, followUserId))
        fragments.add(PressureMonthFrag.newInstance(pressureTimestamp, fromServer, followUserId))
        fragments.add(PressureYearFrag.newInstance(pressureTimestamp, fromServer, followUserId))

        tabTitles.add(resources.getString(R.string.day))
        tabTitles.add(resources.getString(R.string.week))
        tabTitles.add(resources.getString(R.string.FA0209))
        tabTitles.add(resources.getString(R.string.year))

        // With four pages, a limit of 3 keeps every fragment alive while another is shown.
        binding.layoutContent.viewPager.offscreenPageLimit = 3
        binding.layoutContent.viewPager.setNoScroll(true)
        binding.layoutContent.viewPager.adapter =
            PressureFragmentAdapter(this, supportFragmentManager)
        binding.layoutContent.tabLayout.setupWithViewPager(binding.layoutContent.viewPager)
        bindTabAndButton(
            binding.layoutContent.tabLayout,
            binding.titleBar.findViewById<ImageView>(R.id.calendar_right_id)
        )

        // Clears each tab's tooltip so a long press shows no popup text.
        for (i in 0 until binding.layoutContent.tabLayout.tabCount) {
            val tab = binding.layoutContent.tabLayout.getTabAt(i)
            if (tab != null) {
                TooltipCompat.setTooltipText(tab.view, null)
            }
        }

    }


    companion object {
        /**
         * Index 0 is the day fragment.
         */
        const val defaultTab = 0
    }
}
