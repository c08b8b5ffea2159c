/*
 * Shows blood pressure records on a four-page screen of day, week, month and year fragments, with
 * a calendar that marks the days holding data. onCreate reads an optional start timestamp from the
 * intent, then builds the title bar actions, the pages and a bottom bar with guide and goal items.
 * Each fragment gets that timestamp, the fromServer flag and the followed user's id, so the intent
 * must be read before the pages are built. initCalendarMonth fills the inherited schemeDates from
 * a remote month query when a user is followed, and otherwise from the local database.
 */
package com.health.yanhe.bloodpressure

import adapter.BPContentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import apputil.AppHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.goal.GoalBpActivity
import com.health.yanhe.net.api.respond.MonthList
import app.share.ShareCallback
import app.databinding.BpActivityBinding
import app.net.DaoManager
import app.util.SportHelpers
import logging.logger
import me.jessyan.autosize.utils.AutoSizeUtils
import epoxy.vip.TitleMenu
import org.joda.time.DateTime
import app.helper.AppNotifySetter
import titlebar.TitleBarHelper2
import app.util2.AppUtils
import java.util.ArrayList

class BPActivity : BaseCalendarActivity() {
    lateinit var binding: BpActivityBinding
    val titles = ArrayList<String>()
    /**
     * Evaluated on first use, giving a tag such as "yhe_BPActivity".
     */
    private val logTag by lazy { "yhe_${this::class.java.simpleName}" }


    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super.
    }

    /**
     * Both branches call updateRange first, because rangeStart selects the month being queried.
     */
    override fun initCalendarMonth() {
        updateRange()
        if (followUser != null) {
            FamilyHelper.getMonthView(
                this, userId = followUserId, name = "BloodPressureForm", dayTime = rangeStart
            ) { result ->
                // A failed query answers null.
                if (result != null) {
                    // Inside this branch result is already non-null, so the cast either yields a
                    // MonthList or throws; it never yields null.
                    val r = (result as MonthList?)
                    if (r != null) {
                        if (r.list != null) {
                            // Mark every day of the month that has records
                            for (it in r.list) {
                                // Entries are epoch seconds, so they are scaled to milliseconds:
                                // 1700000000 becomes 1700000000000.
                                val date = DateTime(it * 1000L)
                                // Only the day of the month comes from the record, while the year
                                // and month come from the activity's date. The calendar's own
                                // string form is the key, so two records on the same day leave one
                                // entry.
                                schemeDates[createCalendar(
                                    this@BPActivity.date.year,
                                    this@BPActivity.date.monthOfYear,
                                    date.dayOfMonth
                                ).toString()] =
                                    createCalendar(
                                        this@BPActivity.date.year,
                                        this@BPActivity.date.monthOfYear,
                                        date.dayOfMonth
                                    )
                            }
                        }
                    }
                    // This runs in the query callback, so marks appear only after the answer
                    // arrives, and only when the answer is not null.
                    setSchemeDates(schemeDates)


                    logTag.logger().debug("getMonthView data ${result}")

                }
            }

        } else {

            // The local query runs synchronously and is filtered by DaoManager.userId and by the
            // same rangeStart as the remote query.
            val listMonthData = DaoManager.queryMonthData(
                BloodPressure::class.java, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                rangeStart, DaoManager.userId
            )
            if (listMonthData.isNotEmpty()) {
                for (bp in listMonthData) {
                    val date = DateTime(bp.getDayTimestamp() * 1000L)
                    schemeDates[createCalendar(
                        this.date.year,
                        this.date.monthOfYear, date.dayOfMonth
                    ).toString()] = createCalendar(
                        this.date.year,
                        this.date.monthOfYear, date.dayOfMonth
                    )
                }
            }

            // This call is made even when the list is empty, so the calendar still receives the
            // current contents of schemeDates.
            setSchemeDates(schemeDates)
        }
    }

    companion object {
        private const val menuRequestCode = 0
        /**
         * The positions follow the order in which items are added to the bottom bar: guide first,
         * then goal.
         */
        private fun handleMenuClick(activity: BPActivity, position: Int) {
            when (position) {
                0 -> {
                    // Storing true here stops onCreate from adding the red badge to the guide item
                    // on later launches.
                    AppNotifySetter.put(
                        "key_bp_guide", true
                    )
                    ARouter.getInstance().build("/web/webview")
                        .withBoolean(
                            "EXTRA_TITLE_FORM_WEB",
                            true
                        ).withString(
                            "EXTRA_URL",
                            AppHelper.getBpGuideUrl()
                        ).navigation(
                            activity
                        )
                }
                1 -> {
                    activity.startActivity(
                        Intent(
                            activity,
                            GoalBpActivity::class.java
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must run before the fragments are created, because each fragment is built from
        // startTimestamp.
        intent?.run {
            // Zero means the extra is absent; only a non-zero value replaces startTimestamp and date.
            if (getLongExtra("bp", 0L) != 0L) {
                startTimestamp = getLongExtra("bp", 0L)
                // startTimestamp is a Long, so the multiply cannot overflow Int.
                date = DateTime(startTimestamp * 1000)
            }
        }
        // When the data comes from the server, the followed user's title text is added after the
        // screen name.
        if (fromServer)
            binding.titleBar
                .setTitle(getString(R.string.bp) + followUser.otherNameTextTitle)
        else
            binding.titleBar
                .setTitle(getString(R.string.bp))
        binding.titleBar
            .addLeftImageButton(
                R.drawable.nav_icon_back_nor,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener {
                finish()
            }

        AppUtils.addMoreButtonWithPreview(
            this.binding.titleBar,
            this,
            TitleMenu(getString(R.string.FA0215), R.drawable.icon_daterecord) {
                SportHelpers.navigateToRoute(
                    "/history/list"
                )
            },
            TitleMenu(getString(R.string.FA0623), R.drawable.icon_share) {
                (fragments[binding.contentLayout.viewPager.currentItem] as ShareCallback).onResult(
                    binding.shareContent,
                    binding.shareApp
                )
            }
        )

        binding.titleBar.addRightImageButton(
            R.drawable.icon_calendar2,
            R.id.calendar_right_id
        )


        TitleBarHelper2.applyTitleStyle(binding.titleBar.titleView)
        // The fragments are added as day, week, month and year, and the titles below are added in
        // that same order, so index i in both lists refers to the same page.
        fragments.add(BpDayFrag2.newInstance(startTimestamp, fromServer, followUserId))

        fragments.add(BpWeekFrag2.newInstance(startTimestamp, fromServer, followUserId))


        fragments.add(BpMonthFrag2.newInstance(startTimestamp, fromServer, followUserId))
        fragments.add(BpYearFrag2.newInstance(startTimestamp, fromServer, followUserId))

        titles.add(resources.getString(R.string.day))
        titles.add(resources.getString(R.string.week))
        titles.add(resources.getString(R.string.FA0209))
        titles.add(resources.getString(R.string.year))

        binding.contentLayout.viewPager.run {
            // A limit of 3 covers every other page from any of the four, so all four fragments
            // stay alive while the user switches pages.
            offscreenPageLimit = 3
            setNoScroll(true)
            adapter = BPContentAdapter(this@BPActivity, supportFragmentManager)
        }
        binding.contentLayout.tabLayout.setupWithViewPager(binding.contentLayout.viewPager)
        bindTabAndButton(
            binding.contentLayout.tabLayout,
            binding.titleBar.findViewById(R.id.calendar_right_id)
        )
        (0 until binding.contentLayout.tabLayout.tabCount).forEach { i ->
            binding.contentLayout.tabLayout.getTabAt(i)?.let {
                // Setting null clears the long-press tooltip of each tab.
                TooltipCompat.setTooltipText(it.view, null)
            }

        }

        // The guide and goal actions are shown only for the user's own data, not for data read
        // from the server.
        binding.contentLayout.bottomBar?.visibility = if (fromServer) View.GONE else View.VISIBLE
        val guide = BottomNavigationItem(R.drawable.icon_help2, getString(R.string.bp_guide))
            .setActiveColorResource(R.color.color_ff333333)
            .setInActiveColorResource(R.color.color_ff333333)
            .setInactiveIconResource(R.drawable.icon_help2)

        val goal = BottomNavigationItem(R.drawable.icon_goal2, getString(R.string.goal_title))
            .setActiveColorResource(R.color.color_ff333333)
            .setInActiveColorResource(R.color.color_ff333333)
            .setInactiveIconResource(R.drawable.icon_goal2)

        // The badge appears only until the guide has been opened once, which handleMenuClick
        // records under "key_bp_guide".
        if (!AppNotifySetter.getBoolean(
                "key_bp_guide"
            )
        ) {
            guide.setBadgeItem(ShapeBadgeItem().also {
                it.setShape(ShapeBadgeItem.SHAPE_OVAL)
                it.setShapeColorResource(R.color.bp_guide_red)
                // The dot is 8 dp on each side, converted to pixels for this screen.
                it.setSizeInPixels(AutoSizeUtils.dp2px(this, 8f), AutoSizeUtils.dp2px(this@BPActivity, 8f))
                it.setHideOnSelect(true)
            })
        }
        binding.contentLayout.bottomBar!!.addItem(guide).addItem(goal).run {
            // With -1, no item starts as selected, so the first tap on either item counts as a
            // fresh selection.
            setFirstSelectedPosition(-1)
            initialise()
        }
        binding.contentLayout.bottomBar!!.setTabSelectedListener(object :
            BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                // A fresh selection acts. Reselecting the same item acts the same way.
                handleMenuClick(this@BPActivity, position)
            }

            override fun onTabUnselected(position: Int) {
            }

            // The tapped item stays selected afterwards, so later taps on it arrive here and still
            // need to run the action.
            override fun onTabReselected(position: Int) {
                handleMenuClick(this@BPActivity, position)
            }
        })

    }

    override fun onStop() {
        super.onStop()
        "devtest".logger().debug("----------onstop--------")

    }


}
