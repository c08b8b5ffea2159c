/*
 * Shows a year of blood-oxygen readings as monthly bars, a min/max summary, a range label and a
 * newest-first list, taken either from a server call for a followed user or from the local
 * database. The factory stores the source flag and user id in the arguments, onCreate copies them
 * out, and onCreateView builds the chart, whose bar-tap callback rewrites the date header and
 * range label. loadData then fills the same views. The server branch maps the returned overview
 * and monthly list, while the local branch runs per-month and whole-year database queries on the
 * IO dispatcher inside a lifecycle coroutine. Sharing takes two steps: the share button captures a
 * bitmap, and onResult later sends it together with the header texts.
 */
package com.health.yanhe.bloodoxygen

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import app.calendar.YearPickerFragment
import app.net.DaoManager
import app.util.WatchHelpers
import chart.BoBarBinder
import chart.BoBarData
import com.google.common.collect.Collections2
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao
import com.health.yanhe.net.api.respond.FamilyHealthBoWeekDataList
import com.health.yanhe.net.api.respond.toBloodOxygenBeanList
import com.health.yanhe.share.ShareHelper
import databinding.FragmentBomonthBinding
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import org.joda.time.DateTime
import app.share.ShareCallback
import util.ViewHelper
import widget.singleClick
import java.util.Collections
import ui.BloodOxygenAdapter

/**
 * The binding is created in onCreateView and read with !! in every method and callback here, so
 * each of them must run while the view exists.
 */
class BoMonthFrag : YearPickerFragment<FragmentBomonthBinding>(), ShareCallback {

    /**
     * Set only by the share button's click; onResult logs instead of sharing while it is still
     * null.
     */
    var shareBitmap: Bitmap? = null

    val TAG: String by lazy { "yhe_" + javaClass.simpleName }

    var firstLoad = true

    companion object {
        /** The year page (one bar a month) of the signed-in user, or of the followed user [userId]. */
        fun getInstance(fromServer: Boolean, userId: Long) = BoMonthFrag().apply {
            // The keys "server" and "userId" must match the ones onCreate reads back; a fragment
            // built without these arguments fails there on arguments!!.
            arguments = Bundle().apply {
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }

    override fun loadData() {
        if (fromServer) {
            // starttime is the first day of the month holding yearStartMillis and endTime the last
            // day of the month holding yearEndMillis; the start is cut to midnight and divided by
            // 1000 to give epoch seconds.
            val starttime = DateTime(yearStartMillis).dayOfMonth().withMinimumValue()
            val startDay = DateTime(yearStartMillis).dayOfMonth().withMaximumValue()
            val endTime = DateTime(yearEndMillis).dayOfMonth().withMaximumValue()
            val startDayTime = starttime.withTimeAtStartOfDay().millis / 1000
            val endDayTime = WatchHelpers.dividedTimestamp(endTime, 1000)
            FamilyHelper.getMonth<FamilyHealthBoWeekDataList>(
                this,
                userId,
                "BloodOxForm",
                startDayTime,
                endDayTime
            ) { e, data ->
                if (e != null) {
                    Logger3.tag(TAG).d("bo month error $e")
                } else {
                    data?.result?.let { result ->
                        val isZero = result.overview?.maxOxNum == 0
                        // A year counts as empty when the overview's maxOxNum is missing or 0; for
                        // example an overview with max 0 hides the chart and shows the default
                        // value on both sides of the min/max view.
                        val hasData = !isZero && result.overview?.maxOxNum != null
                        val isEmpty = !hasData
                        binding!!.dateHeader.tvDate.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
                        binding!!.chartLayout.chartContent.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        binding!!.chartLayout.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        if (isEmpty) {
                            binding!!.minMaxView.setLeftValue(resources.getString(R.string.health_default_value))
                            binding!!.minMaxView.setRightValue(resources.getString(R.string.health_default_value))
                        } else {
                            val min = result.overview?.minOxNum ?: 0
                            val max = result.overview?.maxOxNum ?: 0
                            binding!!.minMaxView.setLeftValue("$min%")
                            binding!!.minMaxView.setRightValue("$max%")
                        }
                        val barData = ArrayList<BoBarData>()
                        var lastItem: BoBarData? = null
                        if (hasData) {
                            result.list?.forEachIndexed { _, item ->
                                val minOxNum = item.minOxNum
                                val barItem = BoBarData(item.maxOxNum, minOxNum, item.dayTimestamp)
                                // the last month with a measured value becomes the selected bar
                                if (minOxNum > 0) {
                                    lastItem = barItem
                                }
                                barData.add(barItem)
                            }
                        }
                        // Set after the loop so that only one bar is marked; with no qualifying
                        // bar nothing is selected and the range label falls back to the default
                        // text.
                        lastItem?.selected = true
                        val selectedItem = lastItem
                        if (selectedItem != null) {
                            // dayTimestamp is in seconds, so it is scaled to milliseconds before
                            // it is formatted with labelPattern.
                            binding!!.dateHeader.tvDate.text = DateTime(selectedItem.time * 1000L).toString(labelPattern)
                        }
                        binding!!.tvRange.text = if (selectedItem != null) {
                            // Equal bounds show a single number, e.g. min 97 and max 97 gives
                            // "97", while min 95 and max 99 gives "95%-99%".
                            if (selectedItem.min == selectedItem.max) "${selectedItem.max}" else "${selectedItem.min}%-${selectedItem.max}%"
                        } else {
                            resources.getString(R.string.health_default_value)
                        }
                        binding!!.barChart.setData(barData)
                        // The list under the chart is fed from the same server list, converted to
                        // beans and then sorted and filtered by setupAdapter.
                        result.list?.toBloodOxygenBeanList()?.let { setupAdapter(it) }
                    }
                }
            }
            // Returning here keeps the local-database branch from also running when the data comes
            // from the server.
            return
        }
        // launchWhenCreated suspends until the lifecycle is at least CREATED, and each withContext
        // below runs its query on the IO dispatcher before resuming in this main-thread scope,
        // where the binding is touched.
        lifecycleScope
            .launchWhenCreated {
                val starttime = DateTime(yearStartMillis).dayOfMonth().withMinimumValue()
                // Unlike the server branch, endTime here is the last day of the first month, and
                // each month's end is derived from it with plusMonths, which Joda clamps for
                // shorter months: 31 January plus one month gives the last day of February, and
                // the time of day is then pushed to 23:59:59.999.
                val endTime = DateTime(yearStartMillis).dayOfMonth().withMaximumValue()
                val endYear = DateTime(yearEndMillis).dayOfMonth().withMaximumValue()
                val startDayTime = starttime.withTimeAtStartOfDay().millis / 1000
                val endDayTime = WatchHelpers.dividedTimestamp(endYear, 1000)
                val vip = VipDataHelper.needVipLimit()
                // The VIP check only toggles the clVipLimit overlay; the queries below run either
                // way.
                if (vip) {
                    binding!!.clVipLimit.visibility = View.VISIBLE
                    Logger3.tag(TAG).d("updateVipLimit ture")
                } else {
                    binding!!.clVipLimit.visibility = View.GONE
                    Logger3.tag(TAG).d("updateVipLimit false")
                }
                // monthLists always holds twelve averaged beans, one per month, and is later
                // passed to setupAdapter, which drops the months that averaged 0.
                val monthLists = (0..11)
                    .map {
                        val startOfMonth =
                            starttime.plusMonths(it)
                                .withTimeAtStartOfDay()
                                .millis / 1000
                        val endOfMonth =
                            endTime.plusMonths(it).millisOfDay()
                                .withMaximumValue().millis / 1000
                        // Each month's query runs on the IO dispatcher, one call
                        // per month, followed by one query for the whole year.
                        val bean = withContext(Dispatchers.IO) {
                            val dayLists = DaoManager.queryRangeOrderByValue(
                                BloodOxygenBean::class.java,
                                BloodOxygenBeanDao.Properties.DayTimestamp,
                                BloodOxygenBeanDao.Properties.OxNum,
                                BloodOxygenBeanDao.Properties.Type,
                                BloodOxygenBeanDao.Properties.UserId,
                                startOfMonth,
                                endOfMonth
                            )
                            // monthly average of all stored values
                            val wdata = BloodOxygenBean().apply {
                                type = 3
                                dayTimestamp = startOfMonth
                                var total = 0
                                dayLists.forEach {
                                    total += it.oxNum
                                }
                                // Rounded mean, e.g. readings 96, 97 and 99 total 292, and 292 / 3
                                // = 97.33 rounds to 97; a month without rows gives 0 instead of
                                // dividing by zero.
                                oxNum =
                                    if (dayLists.size.toFloat() != 0f) Math.round(total / dayLists.size.toFloat()) else 0
                            }
                            wdata
                        }
                        bean
                    }
                val listHigh = withContext(Dispatchers.IO) {
                    // This year-wide query decides between the empty and filled layouts, and the
                    // code reads its first row as the minimum and its last row as the maximum,
                    // which relies on the rows coming back ordered by oxNum.
                    DaoManager.queryRangeOrderByValue(
                        BloodOxygenBean::class.java,
                        BloodOxygenBeanDao.Properties.DayTimestamp,
                        BloodOxygenBeanDao.Properties.OxNum,
                        BloodOxygenBeanDao.Properties.Type,
                        BloodOxygenBeanDao.Properties.UserId,
                        startDayTime,
                        endDayTime
                    )
                }
                binding!!.dateHeader.tvDate.visibility = if (listHigh.isEmpty()) View.INVISIBLE else View.VISIBLE
                binding!!.chartLayout.chartContent.visibility = if (listHigh.isEmpty()) View.GONE else View.VISIBLE
                binding!!.chartLayout.emptyView.visibility = if (listHigh.isEmpty()) View.VISIBLE else View.GONE
                if (listHigh.isEmpty()) {
                    binding!!.minMaxView.setLeftValue(resources.getString(R.string.health_default_value))
                    binding!!.minMaxView.setRightValue(resources.getString(R.string.health_default_value))
                } else {
                    val min = listHigh[0].oxNum
                    val max = listHigh[listHigh.size - 1].oxNum
                    binding!!.minMaxView.setLeftValue("$min%")
                    binding!!.minMaxView.setRightValue("$max%")
                }
                val barData = ArrayList<BoBarData>()
                var maxItem: BoBarData? = null
                // Each month is queried again so that every bar gets its own lowest and highest
                // reading, while the list below shows the monthly averages from monthLists.
                if (listHigh.isNotEmpty()) {
                    (0..11)
                        .forEachIndexed { patternIndex, _ ->
                            val startOfMonth = starttime.plusMonths(patternIndex)
                                .withTimeAtStartOfDay().millis / 1000
                            val endOfMonth = endTime.plusMonths(patternIndex).millisOfDay()
                                .withMaximumValue().millis / 1000
                            val listHighHour = withContext(Dispatchers.IO) {
                                DaoManager.queryRangeOrderByValue(
                                    BloodOxygenBean::class.java,
                                    BloodOxygenBeanDao.Properties.DayTimestamp,
                                    BloodOxygenBeanDao.Properties.OxNum,
                                    BloodOxygenBeanDao.Properties.Type,
                                    BloodOxygenBeanDao.Properties.UserId,
                                    startOfMonth,
                                    endOfMonth
                                )
                            }
                            if (listHighHour.isEmpty()) {
                                // A month without rows still gets a zero bar with time 0, so the
                                // chart keeps twelve slots in calendar order.
                                barData.add(BoBarData(0, 0, 0L))
                            } else {
                                val min = listHighHour[0].oxNum
                                val max = listHighHour[listHighHour.size - 1].oxNum
                                // maxItem is overwritten for every month with data, so it ends up
                                // as the latest such month, and that month is the one selected and
                                // shown in the header.
                                maxItem = BoBarData(max, min, startOfMonth)
                                barData.add(maxItem!!)
                            }
                        }
                }
                if (maxItem != null) {
                    maxItem!!.selected = true
                }
                if (maxItem != null) {
                    val millis = maxItem!!.time * 1000L
                    DateTime(millis).apply {
                        binding!!.dateHeader.tvDate.text = toString(labelPattern)
                    }
                }
                // Builds the same single-number-or-range text as the server branch and the bar-tap
                // callback, here with a StringBuilder.
                binding!!.tvRange.text = if (maxItem != null) (StringBuilder().apply {
                    if (maxItem!!.min == maxItem!!.max) {
                        append(maxItem!!.max)
                        append("")
                    } else {
                        append(maxItem!!.min)
                        append("%")
                        append("-")
                        append(maxItem!!.max)
                        append('%')
                    }
                }).toString() else resources.getString(R.string.health_default_value)
                binding!!.barChart.setData(barData)
                // The list gets the monthly averages, not the bar extremes.
                setupAdapter(monthLists)
            }
    }

    fun setupAdapter(dayLists: List<BloodOxygenBean>) {
        // Sorts the given list in place with the newest dayTimestamp first, then keeps only
        // non-null beans with a positive oxNum, so periods without a reading never show up as list
        // rows.
        Collections.sort(dayLists) { o1, o2 -> o2.dayTimestamp.compareTo(o1.dayTimestamp) }
        val dayListsFiled = ArrayList(Collections2.filter(dayLists) { it != null && it.oxNum > 0 })

        val drawerAdapter = BloodOxygenAdapter(context, dayListsFiled)
        drawerAdapter.type = 2
        binding!!.listLayout.binding.recyclerView.setAdapter(drawerAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are read before onCreateView, where fromServer decides whether the
        // not-supported label is observed.
        fromServer = arguments!!.getBoolean("server")
        userId = arguments!!.getLong("userId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_bomonth, container, false, null
        )
        initYearPicker()
        if (fromServer) {
            binding!!.dateHeader.tvNotSupport.visibility = View.GONE
        } else {
            // For local data the not-supported label follows the observer: true hides it and false
            // shows it.
            BoHelper.startBoSupportObserver(this) {
                binding!!.dateHeader.tvNotSupport.visibility = if (it) View.GONE else View.VISIBLE
            }
        }

        ViewHelper.applyStyle(binding!!.contentLayout)
        // The chart starts out with this empty list; loadData later replaces its contents through
        // setData.
        val dataList = ArrayList<BoBarData>()

        // Tapping a bar does what loadData does for the selected bar: it sets the header date from
        // the bar's seconds timestamp and writes the range text.
        binding!!.barChart.setupAdapter(BoBarData::class.java, BoBarBinder(2) { barData ->
            DateTime(barData.time * 1000).apply {
                binding!!.dateHeader.tvDate.text = toString(labelPattern)
            }
            binding!!.tvRange.text = barData.run {
                if (min == max) "$max" else "$min%-$max%"
            }
        }, dataList)
        binding!!.clVipLimit.singleClick { VipDataHelper.showVipDialog() }
        binding!!.ivShare.setOnClickListener {
            // This only captures the content view; the share itself is sent from onResult.
            this.shareBitmap = ShareHelper.captureView(binding!!.shareContent)
        }
        return binding!!.root
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // Posting to shareContent runs the share later from the main thread's message queue, and
        // the title and date texts are read at that point, so they reflect whatever bar is shown
        // then.
        binding!!.shareContent.post {
            if (shareBitmap != null) {
                var title = binding?.dateHeader?.tvTitle?.text.toString()
                var conent = binding?.dateHeader?.tvDate?.text.toString()
                ShareHelper.shareFromFragment(
                    this,
                    title,
                    conent,
                    shareBitmap!!,
                    shareContentBinding,
                    shareAppBinding
                )
            } else {
                Logger3.tag(TAG).d("share bitmap null")
            }
        }
    }
}
