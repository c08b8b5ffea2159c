/*
 * Shows a person's blood-oxygen history as day, week and year pages under a tab bar, with a
 * calendar button on the title bar. onCreate builds the three fragments and their titles in the
 * same order, so a page index picks both a tab and a fragment. onCreate then wires the tabs, the
 * title label and the buttons. initCalendarMonth marks the days of the shown month that have
 * readings. For a followed family member the days come from the server; otherwise they come from
 * the local table.
 */
package com.health.yanhe.bloodoxygen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import app.databinding.ActivityBoIncludeBinding
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.bpvip.TitleBarHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao
import logging.Logger3 as Logger
import app.net.DaoManager
import app.helper.ViewUtils
import org.joda.time.DateTime
import app.bloodoxygen.BoPagerAdapter
import app.share.ShareCallback

class BOActivity : BaseCalendarActivity() {
    lateinit var binding: ActivityBoIncludeBinding

    val titles = ArrayList<String>()
    /**
     * Built on first use from the runtime class name, so a subclass logs under its own name.
     */
    val TAG: Lazy<String> = lazy {
        "yhe_".plus(this.javaClass.simpleName)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoIncludeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before the fragments are made, since they take startTimestamp, fromServer and
        // followUserId as arguments.
        readIntentDate("bo")

        // 初始化Fragment
        fragments.add(
            BoDayFrag.getInstance(
                "bo",
                startTimestamp,
                fromServer,
                followUserId
            )
        )
        // The day, week and year order must match the titles list and the pager index used by the
        // share button.
        fragments.add(
            BoWeekFrag.getInstance(
                fromServer,
                followUserId
            )
        )
        fragments.add(
            BoMonthFrag.getInstance(
                fromServer,
                followUserId
            )
        )

        // 初始化标题
        titles.add(resources.getString(R.string.day))
        titles.add(resources.getString(R.string.week))
        titles.add(resources.getString(R.string.year))

        // 配置ViewPager
        binding.layoutContent.viewPager.apply {
            // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
            // rebuild a fragment or reload its data.
            offscreenPageLimit = 3
            setNoScroll(true)
            adapter = BoPagerAdapter(
                this@BOActivity,
                supportFragmentManager
            )
        }
        // TabLayout makes one tab per adapter page here, so the loop below that clears tooltips
        // must come after this call.
        binding.layoutContent.tabLayout.setupWithViewPager(binding.layoutContent.viewPager)
        binding.titleBar.titleView?.visibility = View.GONE
        if (fromServer) {
            ViewUtils.setHtmlText(
                binding.middleLabel,
                getString(R.string.xueyangbaohedu) + followUser.otherNameTextTitle
            )
        } else {
            ViewUtils.setHtmlText(binding.middleLabel, getString(R.string.xueyangbaohedu))
        }

        val mTopBar = binding.titleBar
        mTopBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        // Exporting is offered only for the user's own data, not for a followed member's data
        // loaded from the server.
        if (!fromServer) {
            TitleBarHelper.addExportMenu(mTopBar, this) {
                // The page index selects the fragment, so the fragments must be added in the same
                // order as the tabs. Each fragment must implement ShareCallback, or this cast throws.
                val f = fragments[binding.layoutContent.viewPager.currentItem] as ShareCallback
                f.onResult(this.binding.shareContent, this.binding.shareApp)
            }
        }
        mTopBar.addRightImageButton(R.drawable.icon_calendar, R.id.calendar_right_id)
        bindTabAndButton(
            binding.layoutContent.tabLayout,
            mTopBar.findViewById<ImageView>(R.id.calendar_right_id)
        )
        // A null tooltip stops a long press on a tab from showing its title as a tooltip.
        for (i in 0 until binding.layoutContent.tabLayout.tabCount) {
            binding.layoutContent.tabLayout.getTabAt(i)?.let { TooltipCompat.setTooltipText(it.view, null) }
        }

    }


    /**
     * updateRange runs first because both branches read rangeStart, and the local query also reads
     * rangeEnd.
     */
    override fun initCalendarMonth() {
        updateRange()
        // A followed user's marked days come from the server asynchronously; with no followed
        // user, the local query runs at once.
        followUser?.let {
            FamilyHelper.getMonthView(
                this,
                userId = followUserId,
                name = "BloodOxForm",
                dayTime = rangeStart
            ) { result ->
                if (result != null) {
                    result.list?.forEach {
                        // The entries are second timestamps, widened to Long before multiplying,
                        // so 86400 becomes 86400000 ms without Int overflow.
                        val dateTime = DateTime(it.toLong() * 1000L)
                        // The day of the month comes from the timestamp, and the year and month
                        // come from date. A day with several readings maps to one key, so it is
                        // marked once.
                        schemeDates.put(
                            createCalendar(
                                date.year,
                                date.monthOfYear,
                                dateTime.dayOfMonth
                            ).toString(), createCalendar(
                                date.year,
                                date.monthOfYear,
                                dateTime.dayOfMonth
                            )
                        )
                    }
                }
                // This runs inside the callback, after the server answers. It also runs when
                // result is null, which leaves schemeDates as they already were.
                setSchemeDates(schemeDates)
                Logger.withTag(TAG.value).log("getMonthView data $result")
            }
        } ?: run {
            val bloodOxygenList = DaoManager.queryRange(
                BloodOxygenBean::class.java,
                BloodOxygenBeanDao.Properties.DayTimestamp,
                BloodOxygenBeanDao.Properties.Type,
                BloodOxygenBeanDao.Properties.UserId,
                rangeStart,
                rangeEnd
            )
            if (bloodOxygenList.isNotEmpty()) {
                bloodOxygenList.forEach {
                    val dateTime = DateTime(it.dayTimestamp.toLong() * 1000L)
                    schemeDates.put(
                        createCalendar(
                            date.year,
                            date.monthOfYear,
                            dateTime.dayOfMonth
                        ).toString(), createCalendar(
                            date.year,
                            date.monthOfYear,
                            dateTime.dayOfMonth
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Index 0 is the day page, the first fragment and tab added in onCreate.
         */
        const val initialIndex = 0
    }
}
