/*
 * Shows one week of blood oxygen readings, from weekStart to weekEnd, for the signed-in user or a
 * followed user. loadData reads the week's readings from the local database or through
 * FamilyHelper and sets the min/max row. It builds seven daily bars from the same day split, lists
 * the daily averages, and selects and shows the latest day that has readings. showDay fills the
 * header from a bar and also handles chart taps. The share icon captures the shared block into
 * shareBitmap, and onResult shares it under the header's title and date.
 */
package com.health.yanhe.bloodoxygen

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.calendar.WeekCalendarFragment
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.net.DaoManager
import app.share.ShareCallback
import chart.BoBarBinder
import chart.BoBarData
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao
import com.health.yanhe.net.api.respond.FamilyHealthBoWeekDataList
import com.health.yanhe.net.api.respond.toBloodOxygenBeanList
import com.health.yanhe.share.ShareHelper
import databinding.FragmentBoWeekBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger3
import org.joda.time.DateTime
import ui.BloodOxygenAdapter
import widget.singleClick

/**
 * The blood oxygen week page: the week's lowest and highest, one bar a day (from the day's lowest
 * to its highest) and the daily averages, newest first.
 */
class BoWeekFrag : WeekCalendarFragment<FragmentBoWeekBinding>(), ShareCallback {

    /**
     * The latest capture of the shared block; null until the share icon is tapped.
     */
    var shareBitmap: Bitmap? = null

    /** The pattern of the selected day in the header. */
    val df = "MM/dd"

    /**
     * Log tag from the runtime class name, e.g. yhe_BoWeekFrag.
     */
    val TAG: String by lazy { "yhe_" + javaClass.simpleName }

    companion object {
        /** The week page of the signed-in user, or of the followed user [userId]. */
        fun getInstance(fromServer: Boolean, userId: Long) = BoWeekFrag().apply {
            arguments = Bundle().apply {
                // Unlike the day page, no start time is passed in; only the data source and the
                // user are.
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bo_week, container, false, null)
        // The chart starts empty, and loadData supplies seven bars. A tapped bar goes to showDay.
        binding!!.dataView.setupAdapter(BoBarData::class.java, BoBarBinder(1) { bar -> showDay(bar) }, ArrayList<BoBarData>())
        setupWeekViews()
        BoHelper.startBoSupportObserver(this) {
            binding!!.layoutDate.tvNotSupport.visibility = if (it) View.GONE else View.VISIBLE
        }
        binding!!.clVipLimit.singleClick { VipDataHelper.showVipDialog() }
        // The capture is taken at tap time, so it shows the header as it reads then.
        binding!!.ivShare.setOnClickListener { shareBitmap = ShareHelper.captureView(binding!!.shareContent) }
        return binding!!.root
    }

    /** The header names the selected day and its range. */
    private fun showDay(bar: BoBarData) {
        // bar.time is in seconds, hence the scaling to milliseconds; df gives month/day, e.g.
        // 03/14.
        binding!!.layoutDate.tvDate.text = DateTime(bar.time * 1000).toString(df)
        // A day with a single value shows one number: min 97 and max 97 give "97%", while min 94
        // and max 99 give "94%-99%".
        binding!!.tvValue.text = if (bar.min == bar.max) "${bar.max}%" else "${bar.min}%-${bar.max}%"
    }

    override fun loadData() {
        // The week starts at the start of weekStart's day, so a weekStart set mid-day still
        // includes that day's early readings.
        val monday = weekStart.withTimeAtStartOfDay()
        val start = monday.millis / 1000
        // end is the last second of weekEnd's day.
        val end = weekEnd.millisOfDay().withMaximumValue().millis / 1000
        // The block runs only while the lifecycle is at least CREATED. The local read runs on IO,
        // and the views are set back on the main thread.
        lifecycleScope.launchWhenCreated {
            binding!!.clVipLimit.visibility = if (VipDataHelper.needVipLimit()) View.VISIBLE else View.GONE
            // A followed user's readings come from the server, as on the year page.
            val rows = if (isServer) suspendCoroutine<List<BloodOxygenBean>> { cont ->
                FamilyHelper.getWeek<FamilyHealthBoWeekDataList>(this@BoWeekFrag, userId, "BloodOxForm", start, end) { data ->
                    cont.resume(data?.result?.list?.toBloodOxygenBeanList() ?: emptyList())
                }
            } else withContext(Dispatchers.IO) {
                DaoManager.queryRange(
                    BloodOxygenBean::class.java, BloodOxygenBeanDao.Properties.DayTimestamp,
                    BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, start, end
                )
            }
            // The view may be gone by the time the read returns; then nothing is drawn.
            val b = binding ?: return@launchWhenCreated
            b.chartContent.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
            b.emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            if (rows.isEmpty()) {
                b.minMaxView.setLeftValue(getString(R.string.health_default_value))
                b.minMaxView.setRightValue(getString(R.string.health_default_value))
            } else {
                b.minMaxView.setLeftValue("${rows.minOf { it.oxNum }}%")
                b.minMaxView.setRightValue("${rows.maxOf { it.oxNum }}%")
            }
            // One bar a day; the latest day with readings is selected.
            val days = (0 until 7).map { i ->
                val dayStart = monday.plusDays(i).millis / 1000
                // Each day is half-open, from its start to the next day's start. plusDays follows
                // the calendar, so a day with a clock change spans 23 or 25 hours, not 86400
                // seconds.
                dayStart to rows.filter { it.dayTimestamp in dayStart until monday.plusDays(i + 1).millis / 1000 }
            }
            // A day with no readings gets a zero bar, so the chart always has seven slots.
            val bars = days.map { (dayStart, inDay) ->
                if (inDay.isEmpty()) BoBarData(0, 0, dayStart) else BoBarData(inDay.maxOf { it.oxNum }, inDay.minOf { it.oxNum }, dayStart)
            }
            // The latest day with a value above 0 is selected and shown in the header; with none,
            // the header falls back to the placeholder.
            val selected = bars.lastOrNull { it.max > 0 }
            selected?.selected = true
            if (selected != null) showDay(selected) else {
                b.layoutDate.tvDate.text = ""
                b.tvValue.text = getString(R.string.health_default_value)
            }
            b.dataView.setData(bars)
            // Days with no readings are left out of the list, and reversing puts the latest day
            // first.
            val averages = days.filter { it.second.isNotEmpty() }.reversed().map { (dayStart, inDay) ->
                BloodOxygenBean().apply {
                    dayTimestamp = dayStart
                    // The average is rounded to the nearest whole number: readings 96, 97 and 97
                    // sum to 290, and 290 / 3 = 96.67 shows as 97.
                    oxNum = Math.round(inDay.sumOf { it.oxNum } / inDay.size.toFloat())
                }
            }
            val adapter = BloodOxygenAdapter(context, averages)
            adapter.type = 1
            b.listLayout.binding.recyclerView.adapter = adapter
        }
    }

    override fun onResult(content: ShareContentBinding, app: ShareAppBinding2) {
        // Posting to the shared block runs the share on the main thread after pending layout work.
        binding!!.shareContent.post {
            val bitmap = shareBitmap
            if (bitmap != null) {
                ShareHelper.shareFromFragment(
                    this, binding!!.layoutDate.tvTitle.text.toString(), binding!!.layoutDate.tvDate.text.toString(),
                    bitmap, content, app
                )
            } else {
                // No capture exists because the share icon was not tapped, so nothing is shared.
                Logger3.tag(TAG).d("share bitmap null")
            }
        }
    }
}
