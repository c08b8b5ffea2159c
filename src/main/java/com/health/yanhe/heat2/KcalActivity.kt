/*
 * Shows a calendar-backed calorie screen. Each time the calendar month changes it reads three
 * local tables in the background, keyed to the current user and to rangeStart..rangeEnd, and marks
 * every day that has data in the shared `map` before passing it to setSchemeDates. onCreate first
 * injects the route's `heat` extra, then builds the title bar with note and share menus. It then
 * creates day, week, month and year fragments that all receive the same heat id, server flag and
 * followed user id, and shows them in a pager with tabs.
 */
package com.health.yanhe.heat2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import background.queryInBackground
import bundles.createBundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.BaseCalendarActivity2
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao
import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.share.Ishare
import com.health.yanhe.user.UserHelper
import app.net.DaoManager
import databinding.HeatIncludeBinding
import app.heat.detail.KcalCloseListener
import app.heat.detail.KcalPagerAdapter
import kotlinx.coroutines.Job
import epoxy.vip.TitleMenu
import org.joda.time.DateTime
import router.navigateToRoute
import tabs.styleTab
import titlebar.TitleBarHelper2
import topbar.setupMoreButtonWithAlt
import app.util3.CommonUtils

@Route(path = "/Health/heat")
class KcalActivity : BaseCalendarActivity2() {

    @JvmField
    @Autowired(name = "heat")
    var heatId = 0L

    /**
     * Called when the shown month changes; updateRange runs first so the three queries see the new
     * month's bounds, and the previous job is cancelled so a slower, older month cannot write into
     * `map` after the new one.
     */
    override fun initCalendarMonth() {
        updateRange()
        calendarJob?.cancel()
        // launchWhenCreated suspends until the lifecycle is at least CREATED; the three updates
        // then run one after another, so setSchemeDates receives the union of all three tables.
        calendarJob = lifecycleScope.launchWhenCreated {
            updateSingleMap()
            updateHistoryMap()
            updateSportMap()
            setSchemeDates(map)
        }
    }

    lateinit var binding: HeatIncludeBinding
    val tag by lazy { "yhe_${javaClass.simpleName}" }
    var calendarJob: Job? = null
    /**
     * Marks days from the single-record table, taking only rows flagged Latest == 1 with a
     * positive total heat inside the range.
     */
    private suspend fun updateSingleMap() {
        val singleList = queryInBackground ({
            DaoManager.daoSession.queryBuilder(SingleHeatData::class.java)
                .orderDesc(SingleHeatDataDao.Properties.DayTimestamp)
                .where(
                    SingleHeatDataDao.Properties.DayTimestamp.ge(rangeStart),
                    SingleHeatDataDao.Properties.DayTimestamp.le(rangeEnd),
                    SingleHeatDataDao.Properties.Type.eq(0),
                    SingleHeatDataDao.Properties.TotalHeat.gt(0),
                    SingleHeatDataDao.Properties.Latest.eq(1),
                    SingleHeatDataDao.Properties.Type.eq(0),
                    SingleHeatDataDao.Properties.UserId.eq(UserHelper.userId)
                )
                .list()
        })
        // Special models keep a row on total heat alone, which the query already requires; other
        // models also need a positive walk value. A missing watchId is checked as an empty string.
        val filterData = singleList.filter {
            val special = CommonUtils.isSpecialModel(it.watchId ?: "")
            if (special) {
                it.totalHeat > 0
            } else {
                it.walk > 0
            }
        }
        filterData.forEach {
            // For special models two seconds are taken off before converting seconds to
            // milliseconds, e.g. dayTimestamp 1000 becomes DateTime(998000); others become
            // DateTime(1000000).
            val dayTime = if (CommonUtils.isSpecialModel(it.watchId ?: "")) {
                DateTime((it.dayTimestamp - 2) * 1000L)
            } else {
                DateTime(it.dayTimestamp * 1000L)
            }
            // year and month come from the calendar's current date, the day from the record
            map[getSchemeCalendar(
                date.year,
                date.monthOfYear,
                dayTime.dayOfMonth
            ).toString()] = getSchemeCalendar(
                date.year,
                date.monthOfYear,
                dayTime.dayOfMonth
            )
        }
    }
    /**
     * Same marking as updateSingleMap but over the history table and only rows with Latest == 0,
     * so the two methods split the data by that flag.
     */
    private suspend fun updateHistoryMap() {
        val historyList = queryInBackground ({
            DaoManager.daoSession.queryBuilder(HistoryHeatData::class.java)
                .orderDesc(HistoryHeatDataDao.Properties.DayTimestamp)
                .where(
                    HistoryHeatDataDao.Properties.DayTimestamp.ge(rangeStart),
                    HistoryHeatDataDao.Properties.DayTimestamp.le(rangeEnd),
                    HistoryHeatDataDao.Properties.TotalHeat.gt(0),
                    HistoryHeatDataDao.Properties.Latest.eq(0),
                    HistoryHeatDataDao.Properties.UserId.eq(UserHelper.userId)
                )
                .list()
        })
        val filterData = historyList.filter {
            val special = CommonUtils.isSpecialModel(it.watchId ?: "")
            if (special) {
                it.totalHeat > 0
            } else {
                it.walk > 0
            }
        }
        filterData.forEach {
            val dayTime = if (CommonUtils.isSpecialModel(it.watchId ?: "")) {
                DateTime((it.dayTimestamp - 2) * 1000L)
            } else {
                DateTime(it.dayTimestamp * 1000L)
            }
            map[getSchemeCalendar(
                date.year,
                date.monthOfYear,
                dayTime.dayOfMonth
            ).toString()] = getSchemeCalendar(
                date.year,
                date.monthOfYear,
                dayTime.dayOfMonth
            )
        }
    }
    /**
     * Marks days with sport sessions of type 0 and positive heat. The lower bound is exclusive
     * here, and the user id comes from DaoManager rather than UserHelper.
     */
    private suspend fun updateSportMap() {
        val sportList = queryInBackground ({
            DaoManager.daoSession.queryBuilder(TodaySport::class.java)
                .orderDesc(TodaySportDao.Properties.DayTimestamp)
                .where(
                    TodaySportDao.Properties.DayTimestamp.gt(rangeStart),
                    TodaySportDao.Properties.DayTimestamp.le(rangeEnd),
                    TodaySportDao.Properties.UserId.eq(DaoManager.userId),
                    TodaySportDao.Properties.Type.eq(0),
                    TodaySportDao.Properties.Heat.gt(0)
                )
                .list()
        })
        sportList.forEach {
            // No watch-model check or shift here; the stored seconds are converted straight to
            // milliseconds.
            val dayTime = DateTime(it.dayTimestamp * 1000L)
            map[getSchemeCalendar(
                date.year,
                date.monthOfYear,
                dayTime.dayOfMonth
            ).toString()] = getSchemeCalendar(
                date.year,
                date.monthOfYear,
                dayTime.dayOfMonth
            )
        }
    }

    /**
     * Filled in onCreate in the same order as `fragments`: day, week, month, year.
     */
    val tabTitles = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before heatId is read below, since injection is what copies the "heat" extra
        // into it.
        ARouter.getInstance().inject(this)
        binding = HeatIncludeBinding.inflate(layoutInflater)
        showTodayButton = false
        setContentView(binding.root)
        // When viewing another user's data, the title is a fixed string followed by that user's
        // display name.
        if (fromServer) {
            binding.titleBar.setTitle(
                getString(R.string.FA0305) + followUser.getOtherNameTextTitle()
            )
        } else {
            binding.titleBar.setTitle(getString(R.string.kcal_title))
        }
        // Zero means no id was routed in, so the calendar keeps its current date; otherwise
        // seconds become milliseconds, e.g. 1700000000 gives DateTime(1700000000000).
        if (heatId != 0L) {
            date = DateTime(heatId * 1000)
        }
        binding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(KcalCloseListener(this))
        val noteMenu = TitleMenu(getString(R.string.FA0945), R.drawable.icon_note) {
            navigateToRoute("/heat/dsp")
        }
        val shareMenu = TitleMenu(getString(R.string.FA0623), R.drawable.icon_share) {
            // The pager index is used directly as an index into `fragments`, so every page
            // fragment must implement Ishare or the cast throws ClassCastException.
            val pos = binding.include.pager.currentItem

            (fragments[pos] as Ishare).onResult(binding.shareContent,binding.shareApp)
        }
        setupMoreButtonWithAlt(binding.titleBar,this, noteMenu, shareMenu)
        binding.titleBar.addRightImageButton(R.drawable.icon_calendar2, R.id.calendar_right_id)
        TitleBarHelper2.styleTitleView(binding.titleBar.titleView)

        // Each of the four pages gets its own bundle carrying heatId, fromServer and the followed
        // user's id.
        val dayFragment: Fragment = KcalDayFrag()
        val dayBundle =
            createBundle("heat", heatId, "server", fromServer)
        dayBundle.putLong("userId", followUserId)
        dayFragment.arguments = dayBundle
        fragments.add(dayFragment)

        val weekFragment: Fragment = KcalWeekFrag()
        val weekBundle =
            createBundle("heat", heatId, "server", fromServer)
        weekBundle.putLong("userId", followUserId)
        weekFragment.arguments = weekBundle
        fragments.add(weekFragment)

        val monthFragment: Fragment = KcalMonthFrag()
        val monthBundle =
            createBundle("heat", heatId, "server", fromServer)
        monthBundle.putLong("userId", followUserId)
        monthFragment.arguments = monthBundle
        fragments.add(monthFragment)

        val yearFragment: Fragment = KcalYearFrag()
        val yearBundle =
            createBundle("bp", heatId, "server", fromServer)
        yearBundle.putLong("userId", followUserId)
        yearFragment.arguments = yearBundle
        fragments.add(yearFragment)

        tabTitles.add(resources.getString(R.string.day))
        tabTitles.add(resources.getString(R.string.week))
        tabTitles.add(resources.getString(R.string.FA0209))
        tabTitles.add(resources.getString(R.string.year))
        val pager = binding.include.pager
        // With four pages, a limit of 3 keeps every page alive alongside the current one, so
        // switching tabs does not recreate fragments.
        pager.offscreenPageLimit = 3
        pager.setNoScroll(true)
        pager.adapter = KcalPagerAdapter(
            this,
            supportFragmentManager
        )
        // setupWithViewPager rebuilds the tabs from the adapter, so the styling loop below must
        // come after it or its changes would be discarded.
        binding.include.tabs.setupWithViewPager(binding.include.pager)
        bindTabAndButton(binding.include.tabs,binding.titleBar.findViewById(R.id.calendar_right_id))
        for (k in 0 until binding.include.tabs.tabCount) {
            val tab = binding.include.tabs.getTabAt(k)
            if (tab != null) {
                styleTab(tab)
            }
        }
    }

    companion object {
        const val defaultInt = 0
    }
}
