package com.health.yanhe.bloodpressure

import adapter.BPContentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.d_2
import com.ashokvarma.bottomnavigation.e_2
import com.health.yanhe.BaseCalendarActivity2
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.goal.GoalBpActivity
import com.health.yanhe.net.api.respond.MonthList
import com.health.yanhe.share.Ishare
import app.databinding.BpActivityBinding
import app.net.DaoManager
import app.util.SportHelpers
import logging.logger
import me.jessyan.autosize.utils.AutoSizeUtils
import epoxy.vip.TitleMenu
import org.joda.time.DateTime
import app.helper.AppNotifySetter
import titlebar.TitleBarHelper2
import ui2.AppUtils
import java.util.ArrayList

class BPActivity : BaseCalendarActivity2() {
    lateinit var binding: BpActivityBinding
    private val titles = ArrayList<String>()
    private val logTag by lazy { "yhe_${this::class.java.simpleName}" }


    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super.
    }

    override fun initCalendarMonth() {
        updateRange()
        // A followed user's month comes from the server; otherwise it is read from the local
        // database.
        if (followUser != null) {
            val records = userId
            val date = rangeStart
            FamilyHelper.getMonthView(
                userId = records, name = "BloodPressureForm", dayTime = date
            ) { e, result ->
                if (e == null) {
                    val r = (result as MonthList?)
                    if (r != null) {
                        if (r.getList() != null) {
                            // Mark every day of the month that has records
                            for (it in r.getList()!!) {
                                // Record timestamps are in seconds; the Long multiply gives
                                // milliseconds without Int overflow, e.g. 1_700_000_000 becomes
                                // 1_700_000_000_000.
                                val date = DateTime(it * 1000L)
                                // The key uses only the record's day from f(); the other two parts
                                // come from the activity's own date. Several records on one day
                                // share a key, so that day is marked once.
                                schemeDates[createCalendar(
                                    this@BPActivity.date.i(),
                                    this@BPActivity.date.h(),
                                    date.f()
                                ).toString()] =
                                    createCalendar(
                                        this@BPActivity.date.i(),
                                        this@BPActivity.date.h(),
                                        date.f()
                                    )
                            }
                        }
                    }
                    // Runs on every successful reply, even when the list is null, so the calendar
                    // is refreshed with whatever schemeDates already holds. On error nothing is
                    // refreshed.
                    setSchemeDates(schemeDates)


                    logTag.logger().debug("getMonthView data ${result}")

                }
            }

        } else {

            val listMonthData = DaoManager.queryMonthData(
                BloodPressure::class.java, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                rangeStart, queryUserId
            )
            // An empty result adds no marks, but setSchemeDates below still runs.
            if (listMonthData.isNotEmpty()) {
                for (bp in listMonthData) {
                    val date = DateTime(bp.getDayTimestamp() * 1000L)
                    schemeDates[createCalendar(
                        this.date.i(),
                        this.date.h(), date.f()
                    ).toString()] = createCalendar(
                        this.date.i(),
                        this.date.h(), date.f()
                    )
                }
            }

            setSchemeDates(schemeDates)
        }
    }

    companion object {
        private const val menuRequestCode = 0
        private fun handleMenuClick(activity: BPActivity, position: Int) {
            when (position) {
                0 -> {
                    // The flag is stored before navigating, so the guide badge is gone the next
                    // time this screen is built.
                    AppNotifySetter.put(
                        "key_bp_guide", true
                    )
                    ARouter.getInstance().build("/web/webview")
                        .withBoolean(
                            "EXTRA_TITLE_FORM_WEB",
                            true
                        ).withString(
                            "EXTRA_URL",
                            androidx.appcompat.app.w_2.p()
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
        intent?.run {
            // Zero means the extra is absent; only a non-zero value replaces records and date.
            if (getLongExtra("bp", 0L) != 0L) {
                records = getLongExtra("bp", 0L)
                // records is a Long, so the multiply cannot overflow Int.
                date = DateTime(records * 1000)
            }
        }
        if (fromServer)
            binding.titleBar
                .m(getString(R.string.bp) + followUser.getOtherNameTextTitle())
        else
            binding.titleBar
                .m(getString(R.string.bp))
        binding.titleBar
            .e(
                R.drawable.nav_icon_back_nor,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener {
                finish()
            }

        AppUtils.addTitleMenus(
            this.binding.titleBar,
            this,
            TitleMenu(getString(R.string.FA0215), R.drawable.icon_daterecord) {
                SportHelpers.navigateToRoute(
                    "/history/list"
                )
            },
            TitleMenu(getString(R.string.FA0623), R.drawable.icon_share) {
                (fragments[binding.contentLayout.viewPager.currentItem] as Ishare).share(
                    binding.shareContent,
                    binding.shareApp
                )
            }
        )

        binding.titleBar.g(
            R.drawable.icon_calendar2,
            R.id.calendar_right_id
        )


        TitleBarHelper2.applyTitleStyle(binding.titleBar.getTitleView())
        // Fragment order must stay day, week, month, year, matching the titles below and the pager
        // index used for sharing.
        fragments.add(BpDayFrag2.newInstance(records, fromServer, userId))

        fragments.add(BpWeekFrag2.newInstance(records, fromServer, userId))


        fragments.add(BpMonthFrag2.newInstance(records, fromServer, userId))
        fragments.add(BpYearFrag2.newInstance(records, fromServer, userId))

        titles.add(resources.getString(R.string.day))
        titles.add(resources.getString(R.string.week))
        titles.add(resources.getString(R.string.FA0209))
        titles.add(resources.getString(R.string.year))

        binding.contentLayout.viewPager.run {
            // The current page plus three offscreen pages keeps all four fragments alive.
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
                androidx.appcompat.app.w_2.E(it)
            }

        }

        // Guide and goal actions are hidden when viewing server data.
        binding.contentLayout.bottomBar?.visibility = if (fromServer) View.GONE else View.VISIBLE
        val guide = d_2(R.drawable.icon_help2, getString(R.string.bp_guide))
        guide.e = R.color.color_ff333333
        guide.g = R.color.color_ff333333
        guide.f = R.color.color_ff333333
        guide.h = R.color.color_ff333333
        guide.b = R.drawable.icon_help2
        guide.c = true

        val goal = d_2(R.drawable.icon_goal2, getString(R.string.goal_title))
        goal.e = R.color.color_ff333333
        goal.g = R.color.color_ff333333
        goal.f = R.color.color_ff333333
        goal.h = R.color.color_ff333333
        goal.b = R.drawable.icon_goal2
        goal.c = true

        // The guide badge stays until position 0 is tapped, which stores key_bp_guide as true.
        if (!AppNotifySetter.getBoolean(
                "key_bp_guide"
            )
        ) {
            guide.i = e_2().also {
                it.e()
                it.f = R.color.bp_guide_red
                it.d()
                it.f(AutoSizeUtils.dp2px(this, 8f), AutoSizeUtils.dp2px(this@BPActivity, 8f))
                (it.c() as e_2).b = true
            }
        }
        // Adding guide first and goal second gives them positions 0 and 1, the values
        // handleMenuClick switches on.
        binding.contentLayout.bottomBar!!.addItem(guide).addItem(goal).run {
            g = -1
            a()
        }
        binding.contentLayout.bottomBar!!.setTabSelectedListener(object :
            BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                // Only a fresh selection acts. Reselecting the same item does nothing.
                handleMenuClick(this@BPActivity, position)
            }

            override fun onTabUnselected(position: Int) {
            }

            override fun onTabReselected(position: Int) {
            }
        })

    }

    override fun onStop() {
        super.onStop()
        "devtest".logger().debug("----------onstop--------")

    }


}
