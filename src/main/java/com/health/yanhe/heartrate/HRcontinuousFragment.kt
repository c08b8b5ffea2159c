/*
 * Shows one day of heart-rate readings as a line chart indexed by minute of day, next to the
 * latest positive reading, the min-max range and the rounded average. loadData picks the source by
 * fromServer: local database rows for the signed-in user, or a family day request for userId. Both
 * paths reset minuteValues and end in help_rate, which fills the summary views and passes the
 * readings to buildChartEntries. A date picked in the calendar reloads the day, and so does every
 * currentDevice change when the data is local. Taps on the chart come back through
 * updateHeaderValue.
 */
package com.health.yanhe.heartrate

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import apputil.AppHelper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarSelectListener3
import app.calendar.DayPickerFragment
import click.setThrottleClickListener as clicks
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao
import com.health.yanhe.fragments.DataBean.HeartEntry
import com.health.yanhe.net.api.respond.FamilyHealthHeartDataList
import com.health.yanhe.room.database.toHartRatesBeanDataList
import com.health.yanhe.views.HeartCharView
import app.net.DaoManager
import databinding.ActivityHrRcontinuousBinding
import org.joda.time.DateTime
import app.util.WatchHelpers
import app.time.DateHelper
import util.grayAll
import java.text.SimpleDateFormat

class HRcontinuousFragment :
    DayPickerFragment<ActivityHrRcontinuousBinding>(),
    CalendarSelectListener3, HeartCharView.OnTipListener {
    companion object {
        /** A page of HeartActivityFamily: time (seconds) under key is the day it opens on, servier and userId the followed member. */
        fun newInstance(key: String, time: Long, servier: Boolean, userId: Long) = HRcontinuousFragment().apply {
            arguments = Bundle().apply {
                putLong(key, time)
                putBoolean("server", servier)
                putLong("userId", userId)
            }
        }
    }

    /**
     * Per-minute marks for the day, 1440 slots. initArray sets each to -1 before a load, and
     * buildChartEntries writes a slot's own index into it for each minute it places after the
     * first reading.
     */
    val minuteValues = IntArray(24 * 60)

    /**
     * Formats the latest reading's time as hours and minutes in the device's default time zone.
     */
    var timeFormat = SimpleDateFormat("HH:mm")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the start day under the fixed key "lxhr", so newInstance must be called with that
        // key; a missing key gives 0.
        timestamp = arguments!!.getLong("lxhr")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_hr_rcontinuous, container, false)
        initDatePicker()
        if (fromServer) {
            binding!!.header.deviceAction.visibility = View.GONE
        } else {
            // Local data follows the active device: each change of currentDevice reloads the
            // selected day, bound to this fragment's lifecycle.
            YheDeviceManager.currentDevice.observe(this) { loadData() }
        }
        binding!!.clAboutMore.grayAll()
        binding!!.detailContent.grayAll()
        binding!!.heartChart.visibility = View.VISIBLE
        binding!!.heartChart.setTipListen(this)
        // Starts every minute slot at 0; each load then resets them to -1 through initArray.
        for (i in 0 until 24 * 60) {
            minuteValues[i] = 0
        }
        binding!!.clAboutMore.clicks {
            ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", AppHelper.getHeartMoreAboutUrl())
                .navigation(activity)
        }
        return binding!!.root
    }

    /**
     * Stores selectedDate before reloading, because both loaders take the day's start from it.
     */
    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.timeInMillis)
        binding!!.header.tvDate.text = selectedDate.toString(dateFormat)
        loadData()
    }

    /**
     * Called by the chart for a touched point: mark is shown as the rate, and position, a minute
     * of the day, is shown as clock time through WatchHelpers.
     */
    override fun updateHeaderValue(mark: String?, position: Int) {
        binding!!.tvHeartRate.text = mark
        binding!!.header.tvTime.text = WatchHelpers.minuteToTime(position)
    }

    override fun loadData() {
        if (fromServer) {
            load_remote_continuous()
        } else {
            load_continuous()
        }
    }

    // 重置每分钟的数据标记
    private fun initArray() {
        for (i in 0 until (24 * 60)) {
            minuteValues[i] = -1
        }
    }

    private fun load_continuous() {
        initArray()
        val hartRatesBeans: List<HartRatesBean>
        // Start of the selected day in seconds, the same unit as dayTimestamp; buildChartEntries
        // measures minutes from it.
        val startUtcSeconds = selectedDate.withTimeAtStartOfDay().millis / 1000L
        val endTimestamp = DateHelper.endTimestamp(selectedDate, 1000L)

        // Ascending order matters: buildChartEntries measures gaps between neighbours, and
        // help_rate takes the last positive reading as the latest.
        hartRatesBeans = DaoManager.daoSession.queryBuilder(HartRatesBean::class.java)
            .orderAsc(HartRatesBeanDao.Properties.DayTimestamp)
            .where(
                HartRatesBeanDao.Properties.DayTimestamp.ge(startUtcSeconds),
                HartRatesBeanDao.Properties.DayTimestamp.le(endTimestamp),
                HartRatesBeanDao.Properties.UserId.eq(DaoManager.userId)
            ).list()
        if (binding!!.heartChart == null) {
            return
        }
        help_rate(hartRatesBeans, startUtcSeconds)
    }

    private fun showFamilyData(listData: List<HartRatesBean>) {
        initArray()
        val startUtcSeconds = selectedDate.withTimeAtStartOfDay().millis / 1000L
        val endTimestamp = DateHelper.endTimestamp(selectedDate, 1000L)
        if (binding!!.heartChart == null) {
            return
        }
        help_rate(listData, startUtcSeconds)
    }

    /**
     * 把24小时的心率数据点按 [0,1439] 分钟归位成 entry。
     * 相邻两点间隔超过 GAP_BREAK_SEC 时写入 0 值点，断开连线。
     */
    fun buildChartEntries(data: List<HartRatesBean>, startUtcSeconds: Long): List<HeartEntry> {
        val entries = java.util.ArrayList<HeartEntry>()
        val heartValues = minuteValues
        // 720 seconds, or 12 minutes: a larger gap between readings is drawn as a break.
        val GAP_BREAK_SEC = 720L
        // Any exception, such as a minute outside 0..1439 used as an index, ends the loop
        // silently, and the entries built so far are returned.
        try {
            if (data.isEmpty()) return entries
            Log.e("continuous", "continuous size=" + data.size)
            val len = data.size

            for (i in 0 until len) {
                if (i == 0) {
                    val firstMinute = ((data[i].dayTimestamp - startUtcSeconds) / 60).toInt()
                    // Example: a first reading at 08:00 is 28800 s after midnight, so firstMinute
                    // is 480 and the entries are (0,0), (479,0) and (480,rate), a flat zero line
                    // up to the reading.
                    if (data[0].dayTimestamp - startUtcSeconds > GAP_BREAK_SEC) {
                        // 起始补零断点：首个真实点此前大片无数据，0 占位断开连线
                        entries.add(HeartEntry(0, 0))
                        entries.add(HeartEntry(firstMinute - 1, 0))
                        entries.add(HeartEntry(firstMinute, data[0].rate))
                    } else {
                        // Within 12 minutes of midnight the first reading is placed at minute 0,
                        // not at its own minute, and its slot in minuteValues is not marked.
                        entries.add(HeartEntry(0, data[0].rate))
                    }
                }
                if (i > 0) {
                    val currTimestamp = data[i].dayTimestamp
                    val prevTimestamp = data[i - 1].dayTimestamp
                    // Example: readings at 10:00 and 10:20 are 1200 s apart, so prevMinute 600 and
                    // thisMinute 620 give (601,0), (619,0) and (620,rate), which drops the line to
                    // zero between them.
                    if (currTimestamp - prevTimestamp > GAP_BREAK_SEC) {
                        val prevMinute = ((data[i - 1].dayTimestamp - startUtcSeconds) / 60).toInt()
                        val thisMinute = ((data[i].dayTimestamp - startUtcSeconds) / 60).toInt()
                        heartValues[prevMinute + 1] = prevMinute + 1
                        entries.add(HeartEntry(heartValues[prevMinute + 1], 0))
                        heartValues[thisMinute - 1] = thisMinute - 1
                        entries.add(HeartEntry(heartValues[thisMinute - 1], 0))
                        heartValues[thisMinute] = thisMinute
                        entries.add(HeartEntry(heartValues[thisMinute], data[i].rate))
                    } else {
                        // Readings 720 s or less apart are joined directly at their own minutes.
                        val minute = ((data[i].dayTimestamp - startUtcSeconds) / 60).toInt()
                        heartValues[minute] = minute
                        entries.add(HeartEntry(heartValues[minute], data[i].rate))
                    }
                }
            }
        } catch (_: Throwable) {
        }
        return entries
    }

    private fun help_rate(beans: List<HartRatesBean>, startUtcSeconds: Long) {
        // For an empty list the time is hidden, the chart is replaced by the empty view and the
        // placeholder rate is shown. Otherwise the last row's rate is shown first and may be
        // replaced below.
        binding!!.header.tvTime.visibility = if (beans.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding!!.chartLayout.chartContent.visibility = if (beans.isEmpty()) View.GONE else View.VISIBLE
        binding!!.chartLayout.emptyView.visibility = if (beans.isEmpty()) View.VISIBLE else View.GONE
        binding!!.tvHeartRate.text = if (beans.isEmpty()) {
            getString(R.string.health_default_value)
        } else {
            "" + beans[beans.size - 1].rate
        }
        // minRate 0 means no positive reading has been seen yet. maxRate is taken over all rows,
        // zero rates included, while the count, total, min and lastBean use only rates above 0.
        var minRate = 0
        var totalRate = 0
        var rateCount = 0
        var maxRate = 0
        val len = beans.size
        var lastBean: HartRatesBean? = null
        // Example: rates 60, 0, 80, 75 give max 80, min 60, count 3, total 215, an average of
        // 71.67 rounded to 72, and 75 as the latest.
        for (bean in beans) {
            if (bean.rate > maxRate) maxRate = bean.rate
            if (bean.rate > 0) {
                rateCount++
                totalRate += bean.rate
                if (minRate != 0) {
                    if (bean.rate < minRate) minRate = bean.rate
                } else {
                    minRate = bean.rate
                }
                lastBean = bean
            }
        }
        if (len > 0) {
            // With rows but no positive rate, the placeholder replaces the raw last rate and the
            // time is hidden; the chart is still given the rows.
            if (lastBean != null) {
                binding!!.header.tvTime.visibility = View.VISIBLE
                // 显示最近一次有效测量值
                binding!!.tvHeartRate.text = "${lastBean.rate}"
                // dayTimestamp is in seconds, hence the multiplication to milliseconds.
                binding!!.header.tvTime.text = timeFormat.format(lastBean.dayTimestamp * 1000L)
            } else {
                binding!!.tvHeartRate.text = getString(R.string.health_default_value)
                binding!!.header.tvTime.visibility = View.INVISIBLE
            }
            binding!!.heartChart.setData(buildChartEntries(beans, startUtcSeconds))
        } else {
            binding!!.heartChart.setData(buildChartEntries(beans, startUtcSeconds))
            binding!!.tvHeartRate.text = getString(R.string.health_default_value)
        }
        // The left value shows the range as "min-max", such as "60-80", or one number when the two
        // match; it shows the placeholder when there is no positive reading.
        if (minRate == 0) {
            binding!!.detailContent.setLeftValue(getString(R.string.health_default_value))
        } else {
            binding!!.detailContent.setLeftValue(
                if (minRate == maxRate) {
                    "$minRate"
                } else {
                    "$minRate-$maxRate"
                }
            )
        }
        // The right value is the average of the positive readings rounded to the nearest integer;
        // a result of 0 shows the placeholder.
        if (rateCount != 0) {
            binding!!.detailContent.setRightValue(
                if (Math.round(totalRate.toFloat() / rateCount) == 0) {
                    getString(R.string.health_default_value)
                } else {
                    "" + Math.round(totalRate.toFloat() / rateCount)
                }
            )
        } else {
            // With no positive reading totalRate stays 0, so this branch shows the placeholder.
            binding!!.detailContent.setRightValue(
                if (totalRate == 0) {
                    getString(R.string.health_default_value)
                } else {
                    "$totalRate"
                }
            )
        }
    }

    private fun load_remote_continuous() {
        // The request asks for the "HeartRateForm" day of the followed member at selectedDate in
        // milliseconds, with series set to "1".
        val extra = HashMap<String, String>()
        extra["series"] = "1"
        FamilyHelper.getDay<FamilyHealthHeartDataList>(
            extraParams = extra,
            userId = userId,
            name = "HeartRateForm",
            dayTime = selectedDate.millis
        ) { error, data ->
            if (error == null) {
                // Each item gets the followed userId before conversion; a null list leaves the
                // chart as it was.
                data?.list?.forEach { it.userId = userId }
                // launchWhenCreated runs the update only while the fragment's lifecycle is at
                // least created, and suspends until then.
                data?.list?.let { list ->
                    lifecycleScope.launchWhenCreated {
                        showFamilyData(list.toHartRatesBeanDataList())
                    }
                }
            } else {
                // the day's chart is cleared, not left with the day shown before
                lifecycleScope.launchWhenCreated { showFamilyData(emptyList()) }
            }
        }
    }

}
