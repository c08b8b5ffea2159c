/*
 * Shows blood pressure history in day, week and month tabs, either for the signed-in user from the
 * local database or for a followed family member from the server. onCreate first calls
 * readIntentDate, then uses the base-class fields fromServer, followUser, followUserId and
 * startTimestamp to set the title and the fragment arguments. It then wires the three fragments to
 * a pager and a tab strip. For local data it also shows a bottom bar holding a guide item and a
 * goal item. initCalendarMonth fills schemeDates with the days that have readings, and the
 * companion function sends bottom-bar taps to the guide page or the goal screen.
 */
package com.health.yanhe.bloodpressure

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import apputil.AppHelper as GuideUrls
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.goal.GoalBpActivity
import databinding.ActivityBpFamilyIncludeBinding
import app.net.DaoManager
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import org.joda.time.DateTime
import com.alibaba.android.arouter.launcher.ARouter
import app.helper.AppNotifySetter
import ui2.PagerAdapterImpl
import ui2.SelectListenerImpl
import titlebar.TitleBarHelper2

class BPActivityFamily : BaseCalendarActivity() {
    /**
     * Assigned at the start of onCreate, and every later access depends on that; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBpFamilyIncludeBinding

    /**
     * Filled in the same order as the fragments, so index 0, 1 and 2 label the day, week and month
     * pages.
     */
    val titles = ArrayList<String>()

    /**
     * Computed on first use, so the class name is only looked up when something logs.
     */
    private val tag: String by lazy {
        "yhe_" + this.javaClass.simpleName
    }

    // Does not call super: no instance state is saved.
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBpFamilyIncludeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The lines below read fromServer, followUser, followUserId and startTimestamp, so this
        // call has to come first.
        readIntentDate("bp")

        if (fromServer) {
            // The !! throws if fromServer is true while followUser is null.
            binding.topBar.setTitle(getString(R.string.bp) + followUser!!.otherNameTextTitle)
        } else {
            binding.topBar.setTitle(getString(R.string.bp))
        }
        binding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }
        binding.topBar.addRightImageButton(R.drawable.icon_calendar, R.id.calendar_right_id)
        TitleBarHelper2.applyTitleStyle(binding.topBar.titleView)

        // Only the day page receives the start timestamp; all three pages get the server flag and
        // the follower id.
        fragments.add(BpDayFrag2().apply {
            arguments = Bundle().apply {
                putLong("bp", startTimestamp)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        })
        fragments.add(BpWeekFrag2().apply {
            arguments = Bundle().apply {
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        })
        fragments.add(BpMonthFrag2().apply {
            arguments = Bundle().apply {
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        })

        titles.add(resources.getString(R.string.day))
        titles.add(resources.getString(R.string.week))
        titles.add(resources.getString(R.string.month))

        // With only three pages, this limit keeps every fragment alive, so switching tabs does not
        // recreate them.
        binding.content.viewPager.offscreenPageLimit = 3

        binding.content.viewPager.setNoScroll(true)

        val mPagerAdapter =
            PagerAdapterImpl(this, supportFragmentManager)


        binding.content.viewPager.adapter = mPagerAdapter
        binding.content.tabLayout.setupWithViewPager(binding.content.viewPager)

        bindTabAndButton(binding.content.tabLayout, binding.topBar.findViewById<ImageView>(R.id.calendar_right_id))

        binding.content.bottomNavigationBar?.visibility = if (fromServer) View.GONE else View.VISIBLE;

        val firstItemBp = BottomNavigationItem(
            R.drawable.icon_bp_help,
            getString(R.string.bp_guide)
        )
        firstItemBp.setActiveColorResource(R.color.black)
        firstItemBp.setInActiveColorResource(R.color.black)
        firstItemBp.setInactiveIconResource(R.drawable.icon_bp_help)

        val firstItemBpGoal = BottomNavigationItem(
            R.drawable.icon_goal_bp,
            getString(R.string.goal_title)
        )
        firstItemBpGoal.setActiveColorResource(R.color.black)
        firstItemBpGoal.setInActiveColorResource(R.color.black)
        firstItemBpGoal.setInactiveIconResource(R.drawable.icon_goal_bp)


        // Red dot on the guide item until the guide has been opened once
        val bpGuide = AppNotifySetter.getBoolean("key_bp_guide")
        // The badge is added only while the flag is not true; onHelpOrGoalSelected sets it to true
        // when the guide opens, so later launches skip this block.
        if (!bpGuide) {
            val badgeBp = ShapeBadgeItem()
            badgeBp.setShape(ShapeBadgeItem.SHAPE_OVAL)
            badgeBp.setShapeColorResource(R.color.bp_guide_red)
            // The badge is an 8dp circle, converted to pixels for the current screen density.
            badgeBp.setSizeInPixels(
                AutoSizeUtils.dp2px(this, 8f),
                AutoSizeUtils.dp2px(this, 8f)
            )
            badgeBp.setHideOnSelect(true)
            firstItemBp.setBadgeItem(badgeBp)
        }

        val bottomBar = binding.content.bottomNavigationBar!!
        bottomBar.addItem(firstItemBp)
        bottomBar.addItem(firstItemBpGoal)
        // -1 matches neither item index (0 or 1), so no item is set as the first selection.
        bottomBar.setFirstSelectedPosition(-1)
        // Called after both items and the badge are configured and before the listener is
        // attached.
        bottomBar.initialise()
        bottomBar.setTabSelectedListener(SelectListenerImpl(this))
    }

    override fun initCalendarMonth() {
        updateRange()
        if (followUser != null) {
            // Only followed users take this path; the callback receives times in seconds, which is
            // why they are multiplied by 1000 for Joda's milliseconds.
            FamilyHelper.getMonthView(this, userId = followUserId, name = "BloodPressureForm", dayTime = rangeStart) { monthList ->
                monthList?.list?.forEach { time ->
                    val dateTime = DateTime(time * 1000)
                    // Only the day of month comes from the timestamp; year and month come from
                    // date. Keying by the calendar's string form makes repeated days overwrite a
                    // single entry.
                    schemeDates[createCalendar(date.year, date.monthOfYear, dateTime.dayOfMonth).toString()] =
                        createCalendar(date.year, date.monthOfYear, dateTime.dayOfMonth)
                }
                setSchemeDates(schemeDates)
                Logger3.tag(tag).d("getMonthView data $monthList")
            }
            // Returning here skips the local database query below.
            return
        }
        // Reads the signed-in user's readings for the range that starts at rangeStart, filtered by
        // DaoManager.userId.
        val listMonthData = DaoManager.queryMonthData(
            BloodPressure::class.java,
            BloodPressureDao.Properties.DayTimestamp,
            BloodPressureDao.Properties.Type,
            BloodPressureDao.Properties.UserId,
            rangeStart,
            DaoManager.userId
        )
        if (listMonthData.isNotEmpty()) {
            for (pressure in listMonthData) {
                val dateTime = DateTime(pressure.dayTimestamp * 1000)
                schemeDates[createCalendar(date.year, date.monthOfYear, dateTime.dayOfMonth).toString()] =
                    createCalendar(date.year, date.monthOfYear, dateTime.dayOfMonth)
            }
        }
    }

    companion object {
        // Tab 0 opens the blood pressure guide page, tab 1 the goal settings
        @JvmStatic
        fun onHelpOrGoalSelected(context: BPActivityFamily, it: Int) {
            // Any index other than 0 or 1 does nothing.
            if (it == 0) {
                // The flag is stored before navigating, so the red dot is no longer added the next
                // time the screen is created.
                AppNotifySetter.put("key_bp_guide", true)
                ARouter.getInstance().build("/web/webview")
                    .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                    .withString(
                        "EXTRA_URL",
                        GuideUrls.getBpGuideUrl())
                    .navigation(context)
            } else if (it == 1) {
                context.startActivity(Intent(context, GoalBpActivity::class.java))
            }
        }
    }
}
