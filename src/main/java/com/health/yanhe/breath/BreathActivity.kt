/*
 * Shows breath records for one user across day, week, month and year tabs, opened through a router
 * path that may carry a breath timestamp. onCreate injects the routed argument, builds the title
 * bar and menus, then adds four fragments and four tab titles in matching order before the pager
 * adapter and tab layout are attached. The share menu picks the fragment at the pager's current
 * index, so fragment order must stay aligned with tab order. initCalendarMonth marks calendar days
 * that have breath records in the current range, cancelling any lookup still running.
 */
package com.health.yanhe.breath

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.lifecycleScope
import app.net.DaoManager
import app.share.ShareCallback
import app.util2.AppUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.launch
import app.databinding.ShareActivityBindingBase
import app.breath.BreathFinishListener
import app.breath.BreathPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.BaseCalendarActivity2
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.dao.BreathDao
import kotlinx.coroutines.Job
import epoxy.vip.TitleMenu
import app.util.SportHelpers
import org.joda.time.DateTime
import titlebar.TitleBarHelper2

@Route(path = "/Health/breath")
class BreathActivity : BaseCalendarActivity2() {
    /**
     * Timestamp in seconds, filled by the ARouter inject call in onCreate; 0 means no record was
     * passed, so the base date is kept.
     */
    @JvmField
    @Autowired(name = "breath")
    var breathId: Long = 0
    override fun initCalendarMonth() {
        // Runs before the query below, which reads rangeStart and rangeEnd.
        updateRange()
        // Cancelling the earlier job keeps a slower, older query from writing marks after a newer
        // one starts.
        calendarMonthJob?.cancel(null)
        calendarMonthJob = lifecycleScope.launch {
            val dao: BreathDao = AppDatabase.breathDao()
            for (sampleActivity in dao.getBreathList(DaoManager.userId, rangeStart, rangeEnd)) {

                // dayTimestamp is in seconds, so it is scaled to milliseconds; only its day of
                // month is used, while year and month come from date.
                val year = DateTime(sampleActivity.dayTimestamp * 1000L)
                // Keyed by the calendar's string form, so several records on one day collapse into
                // a single mark.
                schemeDates[createCalendar(
                    date!!.year,
                    date!!.monthOfYear,
                    year.dayOfMonth
                ).toString()] = createCalendar(date!!.year, date!!.monthOfYear, year.dayOfMonth)
            }
            // The cast assumes schemeDates holds only Calendar values.
            @Suppress("UNCHECKED_CAST")
            setSchemeDates(schemeDates as Map<String, Calendar>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before breathId is read below, or the routed value is still 0.
        ARouter.getInstance().inject(this)
        binding = ShareActivityBindingBase.inflate(layoutInflater)
        showTodayButton = false
        setContentView(binding.root)
        // When showing a followed user's data, that user's name is appended to the title.
        if (fromServer) {
            binding.titleBar.setTitle(getString(R.string.FA0305) + followUser.otherNameTextTitle)
        } else {
            binding.titleBar.setTitle(getString(R.string.FA0305))
        }
        if (breathId != 0L) {
            // Seconds to milliseconds, e.g. 1000 becomes 1000000 ms.
            date = DateTime(breathId * 1000)
        }
        binding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(BreathFinishListener(this))
        val noteMenu = TitleMenu(getString(R.string.FA0345), R.drawable.icon_note,
                { SportHelpers.navigateToRoute("/breath/dsp") })
        val shareMenu = TitleMenu(getString(R.string.FA0623), R.drawable.icon_share,
                  {
                    // Relies on fragments being in the same order as the pager tabs. Every
                    // fragment added below must implement ShareCallback, or this cast throws.
                    val fragment = fragments[binding.layoutContent.viewPager.currentItem] as ShareCallback
                    fragment.onResult(binding.shareContent, binding.shareApp)
                })

        AppUtils.addMoreButtonWithPreview(binding.titleBar, this, noteMenu, shareMenu)
        binding.titleBar.addRightImageButton(R.drawable.icon_calendar2, R.id.calendar_right_id)
        TitleBarHelper2.applyTitleStyle(binding.titleBar.titleView)

        // The day fragment reads the id under "breath", while the other three receive it under
        // "bp".
        fragments.add(
                BreathDayFrag.getinstance(Bundle().apply {
                    putLong("breath", breathId)
                    putBoolean("server", fromServer)
                    putLong("userId", followUserId)
                }))
        fragments.add(
                BreathWeekFrag.getinstance(Bundle().apply {
                    putLong("bp", breathId)
                    putBoolean("server", fromServer)
                    putLong("userId", followUserId)
                }))
        fragments.add(
                BreathMonthFrag.getinstance(Bundle().apply {
                    putLong("bp", breathId)
                    putBoolean("server", fromServer)
                    putLong("userId", followUserId)
                }))
        fragments.add(
                BreathYearFrag.getinstance(Bundle().apply {
                    putLong("bp", breathId)
                    putBoolean("server", fromServer)
                    putLong("userId", followUserId)
                }))
        // Titles are added in the same order as the fragments, so index i names fragment i.
        tabTitles.add(resources.getString(R.string.day))
        tabTitles.add(resources.getString(R.string.week))
        tabTitles.add(resources.getString(R.string.FA0209))
        tabTitles.add(resources.getString(R.string.year))
        // A limit of 3 keeps all four pages (the current one plus three) alive, so switching tabs
        // does not rebuild them.
        binding.layoutContent.viewPager.offscreenPageLimit = 3
        binding.layoutContent.viewPager.setNoScroll(true)
        // Attached only after fragments and tabTitles are filled.
        binding.layoutContent.viewPager.adapter = BreathPagerAdapter(this, supportFragmentManager)
        binding.layoutContent.tabLayout.setupWithViewPager(binding.layoutContent.viewPager)
        bindTabAndButton(
            binding.layoutContent.tabLayout,
            binding.titleBar.findViewById<ImageView>(R.id.calendar_right_id)
        )
        // Clearing each tab's tooltip stops a long press from showing a title popup.
        for (i in 0 until binding.layoutContent.tabLayout.tabCount) {
            val tab = binding.layoutContent.tabLayout.getTabAt(i)
            if (tab != null) {
                TooltipCompat.setTooltipText(tab.view, null)
            }
        }
    }

    private var calendarMonthJob: Job? = null
    private val tag:String by lazy {  "yhe_" + javaClass.simpleName }
    lateinit var binding: ShareActivityBindingBase;
    companion object {
        const val defaultIndex: Int = 0
    }

    /**
     * Indexes match the fragments list.
     */
    val tabTitles: ArrayList<String> = arrayListOf()
}
