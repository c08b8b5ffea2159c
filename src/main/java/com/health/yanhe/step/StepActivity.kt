package com.health.yanhe.step

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.SingleStepDao
import com.health.yanhe.views.NoScrollViewPager
import app.net.DaoManager
import org.joda.time.DateTime

/**
 * The step detail screen: day, week and month pages of the steps walked. Its views are bound
 * by StepActivity_ViewBinding; "step" (seconds) picks the day shown first.
 */
class StepActivity : BaseCalendarActivity() {
    lateinit var ivBack: ImageView
    lateinit var tvKcalName: TextView
    lateinit var ivKcalMore: ImageView
    lateinit var kcalTab: TabLayout
    lateinit var kcalVp: NoScrollViewPager
    private val tabTitles = ArrayList<String>()

    /** Marks the days of the month that hold step readings. */
    override fun initCalendarMonth() {
        updateRange()
        DaoManager.queryRange(SingleStep::class.java, SingleStepDao.Properties.DayTimestamp,
            SingleStepDao.Properties.UserId, rangeStart, rangeEnd).forEach {
            val day = DateTime(it.dayTimestamp * 1000).dayOfMonth
            schemeDates[createCalendar(date.year, date.monthOfYear, day).toString()] = createCalendar(date.year, date.monthOfYear, day)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heat) // the same views as the calorie screen
        ButterKnife.bind(this)
        readIntentDate("step")
        tvKcalName.setText(R.string.step)
        fragments.add(StepDayFrag().apply { arguments = Bundle().apply { putLong("step", startTimestamp) } })
        fragments.add(StepWeekFrag())
        fragments.add(StepMonthFrag())
        tabTitles.add(getString(R.string.day))
        tabTitles.add(getString(R.string.week))
        tabTitles.add(getString(R.string.year))
        kcalVp.offscreenPageLimit = 3
        kcalVp.setNoScroll(true)
        kcalVp.adapter = object : FragmentPagerAdapter(supportFragmentManager, 0) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            override fun getPageTitle(position: Int) = tabTitles[position]
        }
        kcalTab.setupWithViewPager(kcalVp)
    }

    /** The back arrow closes the screen; nothing in the tree names a step page for the more icon. */
    fun onViewClicked(view: View) {
        if (view.id == R.id.iv_back) finish()
    }
}
