/*
 * Shows one day of heart-rate readings: a per-reading list, a min–max range with a rounded
 * average, the newest rate, and one dot per reading on a chart. Choosing a calendar date sets
 * selectedDate and calls loadData, which first clears the previous day's dots and selection line.
 * When fromServer is set, the day is fetched through FamilyHelper, saved into the Room heart
 * table, and read back by handleFamilyData and updateCardTodayFamily. Otherwise readings come from
 * the local greenDAO store. Both paths end in addPointViews, and highlightPoint moves the
 * selection line onto one of the dots it created.
 */
package com.health.yanhe.heartrate

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarSelectListener3
import app.calendar.DayPickerFragment
import app.heartrate.ui.HeartRateLayoutTask
import apputil.AppHelper
import click.setThrottleClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.utils.withIO
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao
import com.health.yanhe.net.api.respond.FamilyHealthHeartDataList
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.toHartRateSingleDataList
import databinding.ActivityHrBinding
import app.net.DaoManager as DbHelper
import com.health.yanhe.App as AppHolder
import item.BloodPressureAdapter
import bpitem.BloodPressureItem
import logging.Logger3 as YheLog
import me.jessyan.autosize.utils.AutoSizeUtils
import org.joda.time.DateTime
import app.time.DateHelper
import ui2.initStyle
import kotlin.math.roundToInt

class HRSingleFragment : DayPickerFragment<ActivityHrBinding>(), CalendarSelectListener3 {

    /**
     * Lazy, so it is built on first use, for example "yhe_HRSingleFragment".
     */
    private val logTag by lazy {
        "yhe_" + this.javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set before creation, for example by newInstance; `!!` throws if they
        // are missing.
        val bundle = arguments!!
        // Reads the long under "singhr"; Bundle.getLong returns 0 when that key is absent.
        timestamp = bundle.getLong("singhr")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned first because every step below dereferences binding with `!!`.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_hr, container, false
        )
        initStyle(binding!!.clAboutMore)
        initStyle(binding!!.detailContent)
        initStyle(binding!!.detailList)
        binding!!.clAboutMore.setThrottleClickListener {
            ARouter.getInstance().build("/web/webview")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", AppHelper.getHeartMoreAboutUrl())
                .navigation(activity)
        }
        initDatePicker()
        // In server mode the sync control is hidden. Otherwise loadData reruns whenever the
        // current device LiveData emits, and the observer is removed with the view lifecycle.
        if (fromServer) {
            binding!!.dateBar.syncView.visibility = View.GONE
        } else {
            YheDeviceManager.currentDevice.observe(viewLifecycleOwner) { loadData() }
        }
        // The chart starts with an empty item list; readings are drawn as dot views instead.
        val items: MutableList<Any> = ArrayList()
        binding!!.heartChart.setupList(BloodPressureItem::class.java, BloodPressureAdapter(), items)
        return binding!!.root
    }

    override fun onDateSelected(calendar: Calendar) {
        // The calendar's millis become the new day, and the date label is formatted with
        // dateFormat.
        selectedDate = DateTime(calendar.timeInMillis)
        binding!!.dateBar.tvDate.text = selectedDate.toString(dateFormat)
        loadData()
    }

    /**
     * loadData removes every view held here from the chart and empties the map before drawing
     * another day.
     */
    val viewCache = HashMap<Long, View>()

    @SuppressLint("ResourceType")
    override fun loadData() {
        for ((_, value) in viewCache) {
            binding!!.heartChart.removeView(value)
        }
        viewCache.clear()

        // Hidden because the dot it pointed at may no longer exist.
        binding!!.heartChart.getBinding().viewSelectLine.visibility = View.GONE

        // Bounds are in seconds, like DayTimestamp; addPointViews multiplies by 1000 to get millis
        // back.
        val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
        val endTime = DateHelper.endTimestamp(selectedDate, 1000)
        if (fromServer) {
            val mParam: MutableMap<String, String> = HashMap()
            // Sent to the day request as the extra "series" parameter.
            mParam["series"] = "0"
            FamilyHelper.getDay<FamilyHealthHeartDataList>(
                extraParams = mParam,
                userId = userId,
                name = "HeartRateForm",
                dayTime = selectedDate.millis
            ) { e, data ->
                if (e == null) {
                    // Each row is stamped with the followed member's userId so that queryDayList,
                    // which filters by userId, finds it after insertion.
                    data?.list?.forEach { it.userId = userId }
                    // The insert finishes on IO before handleFamilyData reads, so fresh rows
                    // appear. A null list or a failed request still shows whatever is already
                    // stored.
                    data?.list?.let { list ->
                        lifecycleScope.launchWhenCreated {
                            withIO {
                                AppDatabase.heartDao().insertAll(list)
                            }
                            handleFamilyData()
                        }
                    } ?: lifecycleScope.launchWhenCreated { handleFamilyData() }
                } else {
                    lifecycleScope.launchWhenCreated { handleFamilyData() }
                }
            }
            // Returns so the local-store path below never runs in server mode.
            return
        }
        Log.d("getDayOxyGenData", "startTime$startTime")
        Log.d("getDayOxyGenData", "endTime$endTime")
        val dayTimestamp = HartRateSingleDataDao.Properties.DayTimestamp
        val userIdProperty = HartRateSingleDataDao.Properties.UserId
        // The last element of this list is treated as the latest reading, both for tvRate and for
        // tvTime in addPointViews.
        val list: List<HartRateSingleData> = DbHelper.queryRange(
            HartRateSingleData::class.java,
            dayTimestamp, userIdProperty, startTime, endTime
        )
        // Both branches call showList, so an empty day replaces the previous day's list with an
        // empty adapter.
        if (list.isNotEmpty()) {
            showList(list)
        } else {
            showList(ArrayList())
        }

        // Sorted by Rate ascending, so the first element is the minimum and the last is the
        // maximum.
        val listHeart = DbHelper.daoSession.queryBuilder(HartRateSingleData::class.java)
            .orderAsc(HartRateSingleDataDao.Properties.Rate)
            .where(
                dayTimestamp.ge(startTime),
                dayTimestamp.le(endTime),
                userIdProperty.eq(DbHelper.userId)
            )
            .list()
        val data1List: List<HartRateSingleData> = listHeart
        // The time label, data card and no-data card all follow the sorted list.
        binding!!.dateBar.tvTime.visibility = if (data1List.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding!!.dataState.clData.visibility = if (data1List.isEmpty()) View.GONE else View.VISIBLE
        binding!!.dataState.clNoData.visibility = if (data1List.isEmpty()) View.VISIBLE else View.GONE
            if (data1List.isEmpty()) {
                binding!!.detailContent.setLeftValue(resources.getString(R.string.health_default_value))
                binding!!.detailContent.setRightValue(resources.getString(R.string.health_default_value))
            } else {
                // For rates 62, 70 and 88, the left value is "62-88". The sum is 220, and 220 / 3
                // = 73.33 rounds to "73". If every rate is 70, the left value is just "70".
                val min = data1List[0].rate
                val max = data1List[data1List.size - 1].rate
                binding!!.detailContent.setLeftValue(if (min == max) "$min" else min.toString() + "-" + max)
                var sum = 0.0f
                for (data in data1List) {
                    sum += data.rate.toFloat()
                }
                binding!!.detailContent.setRightValue("" + Math.round(sum / data1List.size))
            }

            // 最新数据
            binding!!.tvRate.text = if (list.isEmpty()) {
                resources.getString(R.string.health_default_value)
            } else {
                "" + list[list.size - 1].rate
            }

            // 添加时间选择点
        addPointViews(list, startTime)
    }

    @SuppressLint("ResourceType")
    private fun addPointViews(list: List<HartRateSingleData>, startTime: Long) {
        // DayTimestamp is in seconds, so ×1000 gives the millis for the HH:mm label of the latest
        // reading.
        if (list.isNotEmpty()) {
            val i = list[list.size - 1].getDayTimestamp()
            val time = DateTime(i * 1000)
            binding!!.dateBar.tvTime.text = time.toString("HH:mm")
        }

        for (data in list) {
            // Each dot is 6dp. Its generated id lets highlightPoint constrain the selection line
            // to it, and its tag carries the reading.
            val pointView = View(activity)
            pointView.id = View.generateViewId()
            pointView.tag = data
            // 设置约束条件
            val lp = ConstraintLayout.LayoutParams(
                AutoSizeUtils.dp2px(AppHolder.context, 6f),
                AutoSizeUtils.dp2px(AppHolder.context, 6f)
            )
            pointView.layoutParams = lp
            pointView.background =
                ContextCompat.getDrawable(AppHolder.context, R.drawable.shape_circle_heart_point)
            // Only the bottom and start anchors are set here. HeartRateLayoutTask is posted to the
            // chart's queue, so it runs after the current pass rather than inline.
            lp.bottomToBottom = binding!!.heartChart.getBinding().viewBottom.id
            lp.startToStart = binding!!.heartChart.getBinding().viewStart.id
            binding!!.heartChart.post(
                HeartRateLayoutTask(
                    this,
                    lp,
                    data,
                    startTime,
                    pointView,  list
                )
            )
        }
    }

    /**
     * A new adapter is created on every call and replaces the old one.
     */
    private fun showList(list: List<HartRateSingleData>) {
        val adapter = EmptyAdapter(activity, list)
        binding!!.detailList.binding.recyclerView.adapter = adapter
    }

    /**
     * The selection line is constrained to v's start and end, which centres it over the dot. The
     * tag cast requires a view made by addPointViews.
     */
    fun highlightPoint(v: View) {
        //设置约束
        val lp = binding!!.heartChart.getBinding().viewSelectLine.layoutParams as ConstraintLayout.LayoutParams
        lp.startToStart = v.id
        lp.endToEnd = v.id
        binding!!.heartChart.getBinding().viewSelectLine.layoutParams = lp
        binding!!.heartChart.getBinding().viewSelectLine.visibility = View.VISIBLE
        val data = v.tag as HartRateSingleData
        val date = DateTime(data.getDayTimestamp() * 1000)
        binding!!.tvRate.text = "" + data.getRate()
        binding!!.dateBar.tvTime.text =
            date.toString("HH:mm")
    }

    /**
     * 家庭成员的心率数据
     */
    private suspend fun handleFamilyData() {
        // Same seconds-based day bounds as loadData.
        val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
        val endTime = DateHelper.endTimestamp(selectedDate, 1000)
        // A null DAO result becomes an empty list, so the empty-state branches below apply.
        val listData = withIO {
            AppDatabase.heartDao().queryDayList(userId, startTime, endTime) ?: emptyList()
        }
        YheLog.withTag(logTag).d("single " + listData.joinToString("\n") { it.toString() })
        if (listData.isNotEmpty()) {
            // Room rows are converted so the shared showList and addPointViews can take them.
            showList(listData.toHartRateSingleDataList())
        } else {
            showList(ArrayList())
        }
        // Fills the range, average and visibility states before the latest rate is shown.
        updateCardTodayFamily()
        binding!!.tvRate.text = if (listData.isEmpty()) {
            resources.getString(R.string.health_default_value)
        } else {
            "" + listData[listData.size - 1].rate
        }
        addPointViews(listData.toHartRateSingleDataList(), startTime)
    }

    /**
     * 家庭成员的心率卡片
     */
    private suspend fun updateCardTodayFamily() {
        val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
        val endTime = DateHelper.endTimestamp(selectedDate, 1000)
        // A day counts as empty when the maximum rate is null or 0.
        val noData = withIO {
            (AppDatabase.heartDao().queryMaxRate(userId, startTime, endTime) ?: 0) == 0
        }
        binding!!.dateBar.tvTime.visibility =
            if (noData) View.INVISIBLE else View.VISIBLE
        binding!!.dataState.clData.visibility =
            if (noData) View.GONE else View.VISIBLE
        binding!!.dataState.clNoData.visibility =
            if (noData) View.VISIBLE else View.GONE
        if (noData) {
            binding!!.detailContent.setLeftValue(resources.getString(R.string.health_default_value))
            binding!!.detailContent.setRightValue(resources.getString(R.string.health_default_value))
            // Returning early skips the min, max and average queries.
            return
        }
        val minRate = withIO {
            AppDatabase.heartDao().queryMinRate(userId, startTime, endTime) ?: 0
        }
        val maxRate = withIO {
            AppDatabase.heartDao().queryMaxRate(userId, startTime, endTime) ?: 0
        }
        // Min 58 and max 96 give "58-96"; equal values give a single number.
        binding!!.detailContent.setLeftValue(if (minRate == maxRate) "$minRate" else "$minRate-$maxRate")
        val aveRate = withIO {
            AppDatabase.heartDao().queryAvgRate(userId, startTime, endTime) ?: 0f
        }
        // roundToInt rounds half up, so an average of 72.5 shows "73".
        binding!!.detailContent.setRightValue(aveRate.roundToInt().toString())
    }

    companion object {
        /** A page of HeartActivityFamily: time (seconds) under key is the day it opens on, servier and userId the followed member. */
        fun newInstance(key: String, time: Long, servier: Boolean, userId: Long) = HRSingleFragment().apply {
            // The day time is stored under the caller's key, next to the "server" and "userId"
            // flags.
            arguments = Bundle().apply {
                putLong(key, time)
                putBoolean("server", servier)
                putLong("userId", userId)
            }
        }
    }
}
