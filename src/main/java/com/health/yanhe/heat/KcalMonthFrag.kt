/*
 * Shows a year of calorie (heat) data as twelve monthly chart points. loadData takes one of two
 * paths. In the server path it asks FamilyHelper.getMonth for the whole range. In the local path
 * it queries HeatHelper one day at a time and folds each month into a HeatMonthData. Both paths
 * end in showData, which fills the yearly card labels, scales the chart's y axis and selects the
 * last month that has heat. binding must be inflated in onCreateView before either loadData path
 * reaches showData, because both use binding with !!. onResult captures contentLayout into the
 * bitmap field and hands it to ShareHelper.
 */
package com.health.yanhe.heat

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import app.calendar.ActivityClickListener
import app.calendar.ViewClickHandler
import app.calendar.YearPickerFragment
import chart.HeatDataPoint
import app.databinding.KcalMonthBinding
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import listener.ChartItemCallback
import logging.Logger3
import app.share.ShareCallback
import app.callbacks2.postTaskWithArgs
import widget.singleClick
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.HeatMonthData
import com.health.yanhe.net.api.respond.FamilyHealthHeatWeekDataList
import com.health.yanhe.room.database.toHeatMonthDataList
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.step.adapter.RvItemBinder
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime

class KcalMonthFrag : YearPickerFragment<KcalMonthBinding>(), ShareCallback {
    /**
     * Latest capture of contentLayout made in onResult; it stays null until the first share.
     */
    private var bitmap: Bitmap? = null
    private var isFirstInit = true
    override fun loadData() {
        // All three dates keep the time of day of their source millis. start is the first day of
        // the start month, startOfDay1 is the last day of that month, and dayEndTime1 is the last
        // day of the end month, which is used only for the VIP check.
        val start = DateTime(yearStartMillis).dayOfMonth().withMinimumValue()
        val startOfDay1 = DateTime(yearStartMillis).dayOfMonth().withMaximumValue()
        val dayEndTime1 = DateTime(yearEndMillis).dayOfMonth().withMaximumValue()
        // The server branch returns right after sending the request. Its callback always calls
        // showData, with an empty list on error, so the labels and chart are reset instead of
        // keeping stale values.
        if (fromServer) {
            val start2 =
                DateTime(yearStartMillis).dayOfMonth().withMinimumValue()
            val dayEndTime2 =
                DateTime(yearEndMillis).dayOfMonth().withMaximumValue()
            FamilyHelper.getMonth(
                this,
                userId,
                "HeatForm",
                start2.millis,
                dayEndTime2.millis
            ) { e: Throwable?, data: FamilyHealthHeatWeekDataList? ->
                if (e == null) {
                    val result = data?.result
                    // A null result or null list falls back to an empty list, which makes showData
                    // show the default placeholder strings.
                    val list =
                        result?.list?.let { list -> list.toHeatMonthDataList() }
                            ?: emptyList()
                    showData(list)
                } else {
                    Logger3.tag("KcalMonthFrag").log("getMonth failed: $e")
                    showData(emptyList())
                }
            }
            return
        }
        lifecycleScope.launchWhenCreated {
            // The VIP banner depends only on the last day of the year's final month, not on any
            // month in between.
            if (VipDataHelper.isVipLimit(dayEndTime1)) {
                binding!!.vipLimitLayout.visibility = View.VISIBLE
                Logger3.tag("Kcaldayfrag").log("updateVipLimit ture")
            } else {
                binding!!.vipLimitLayout.visibility = View.GONE
                Logger3.tag("Kcaldayfrag").log("updateVipLimit false")
            }
            val result = mutableListOf<HeatMonthData>()
            var dayStartTime: Long
            var dayEndTime: Long
            var next: DateTime
            // one entry per month: each day's heat is summed, then only days with heat are aggregated
            for (i in 0..11) {
                // dayStartTime is midnight of month i's first day, in seconds. dayEndTime is the
                // last millisecond of the last day of month i, in seconds. Because startOfDay1 is
                // re-based on each pass, Joda clamps to the month's length: Jan 31 plus one month
                // gives Feb 28 or 29, and plus two gives Mar 31.
                dayStartTime = start.plusMonths(i).withTimeAtStartOfDay().millis / 1000
                dayEndTime =
                    startOfDay1.plusMonths(i).millisOfDay().withMaximumValue().millis / 1000
                // timestamp and timestamp2 bound one day of month i, from midnight to
                // 23:59:59.999, in seconds. index moves them forward a day at a time.
                var timestamp: Long = start.plusMonths(i).plusDays(0).withTimeAtStartOfDay().millis / 1000
                var timestamp2: Long = start.plusMonths(i).plusDays(0).millisOfDay().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
                val list = mutableListOf<HeatMonthData>()
                var index = 0
                // For a 30-day month, index runs from 0 to 29, giving 30 queries. Day 31 falls in
                // the next month, so its end passes dayEndTime and the loop stops.
                while (timestamp2 <= dayEndTime) {
                    // The day's map values are summed field by field into one HeatMonthData for
                    // that day. Each of the four fields uses its own pass over the values.
                    val map = coroutineScope { HeatHelper.queryHeatMap(timestamp, timestamp2) }
                    val monthData = HeatMonthData()
                    var walk = 0
                    var total = 0
                    var sport = 0
                    var base = 0
                    val it = map.values.iterator()
                    while (it.hasNext()) {
                        walk += it.next().walk
                    }
                    monthData.walk = walk
                    val it2 = map.values.iterator()
                    while (it2.hasNext()) {
                        sport += it2.next().sport
                    }
                    monthData.sport = sport
                    val it3 = map.values.iterator()
                    while (it3.hasNext()) {
                        base += it3.next().base
                    }
                    monthData.base = base
                    val it4 = map.values.iterator()
                    while (it4.hasNext()) {
                        total += it4.next().totalHeat
                    }
                    monthData.totalHeat = total
                    list.add(monthData)
                    index++
                    next = start.plusMonths(i).plusDays(index)
                    timestamp = next.withTimeAtStartOfDay().millis / 1000
                    timestamp2 = start.plusMonths(i).plusDays(index).millisOfDay().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
                }
                // Days whose totalHeat is 0 are dropped, so day counts only days with heat. A day
                // with walk, sport or base but no totalHeat adds nothing to the month's sums.
                val listUse = list.filter {
                    it.totalHeat != 0
                }
                val monthData = HeatMonthData()
                monthData.totalHeat = listUse.sumBy {  it.totalHeat }
                monthData.walk = listUse.sumBy { it.walk }
                monthData.sport = listUse.sumBy { it.sport }
                monthData.base = listUse.sumBy { it.base }
                monthData.day = listUse.size
                // dayTimestamp is the month start in seconds, narrowed to Int. showData uses it as
                // the chart point's time key.
                monthData.dayTimestamp = dayStartTime.toInt()
                result.add(monthData)
            }
            showData(result)
        }
    }

    private fun showData(listData: List<HeatMonthData>) {
        // Yearly totals are the plain sums over every entry passed in, whether it came from the
        // server or from local data.
        var total = 0
        var walk = 0
        var sport = 0
        var base = 0
        for (i in 0 until listData.size) {
            total += listData[i].totalHeat
            walk += listData[i].walk
            sport += listData[i].sport
            base += listData[i].base
        }

        // The year's total gates all four labels. When it is 0, walk, sport and base also show the
        // default string, even if one of them is non-zero.
        var totalStr =
            if (total == 0) context!!.getString(R.string.health_default_value) else total.toString() + ""
        binding!!.detailTotal.setValue(totalStr)
        totalStr =
            if (total == 0) context!!.getString(R.string.health_default_value) else "$walk${
                getString(
                    R.string.kcals
                )
            }"
        binding!!.cardList.binding.tvWalkValue.text = totalStr
        totalStr =
            if (total == 0) context!!.getString(R.string.health_default_value) else "$sport${
                getString(
                    R.string.kcals
                )
            }"
        binding!!.cardList.binding.tvSportValue.text = totalStr
        totalStr =
            if (total == 0) context!!.getString(R.string.health_default_value) else "$base${
                getString(
                    R.string.kcals
                )
            }"
        binding!!.cardList.binding.tvBaseValue.text = totalStr
        binding!!.cardList.binding.tvWalkTitle.text = getString(R.string.yearly) + getString(R.string.amount_of_walking)
        binding!!.cardList.binding.tvSportTitle.text = getString(R.string.yearly) + getString(R.string.amount_of_exercise)
        binding!!.cardList.binding.tvBaseTitle.text = getString(R.string.yearly) + getString(R.string.jichu_kcal)
        binding!!.dateLayout.tvSummary.visibility = if (total == 0) View.INVISIBLE else View.VISIBLE


        // maxCount is the largest monthly total, with months whose day is 0 counted as 0.
        var maxCount = 0
        for (i in listData.indices) {
            maxCount =
                Math.max(maxCount, if (listData[i].day == 0) 0 else Math.round(listData[i].totalHeat.toFloat()))
        }
        // Each axis step is a whole number of thousands above maxCount / 3000. For example,
        // maxCount 7500 gives 7500 / 3000 + 1 = 3, labels 0, 3k, 6k and 9k, and a point range of 3
        // * 4 * 1000 = 12000.
        val unitCount = maxCount / 3000 + 1
        binding!!.chartView.setYunit(
            arrayOf(
                "0",
                unitCount.toString() + "k",
                (unitCount * 2).toString() + "k",
                (unitCount * 3).toString() + "k"
            )
        )
        val list = mutableListOf<HeatDataPoint>()
        // the last month with heat gets its label shown
        var dataPoint: HeatDataPoint? = null
        // Reads up to 12 entries, one per month.
        for (i in 0 until minOf(12, listData.size)) {
            // A month with no counted days is drawn as 0 even if totalHeat is set, which can
            // happen with server data.
            val item = HeatDataPoint(
                if (listData[i].day == 0) 0 else Math.round(listData[i].totalHeat.toFloat()),
                unitCount * 4 * 1000,
                listData[i].dayTimestamp.toLong()
            )
            list.add(item)
            if (listData[i].totalHeat != 0) dataPoint = item
        }
        // If no month has heat, nothing is selected and tvLastValue falls back to the default
        // string.
        dataPoint?.selected = true
        totalStr =
            if (dataPoint == null) resources.getString(R.string.health_default_value) else dataPoint.value.toString() + ""
        binding!!.tvLastValue.setText(totalStr)
        binding!!.chartView.setData(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here, and every later binding!! in this class depends on it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_kcal_month, container, false
        )
        binding?.vipLimitLayout?.singleClick {
            VipDataHelper.showVipLimitDialog()
        }
        initYearPicker()
        // The adapter starts with an empty list. showData supplies the real points later through
        // setData.
        val day: List<HeatDataPoint> = mutableListOf()
        binding!!.chartView.setupAdapter(
            HeatDataPoint::class.java,
            RvItemBinder(RvItemBinder.Type.HEAT, 2, ChartItemCallback(this, 8)),
            day
        )
        // The same code 14 is passed to both the title click handler and the detail button
        // handler.
        binding!!.cardList.binding.tvBaseTitle.setOnClickListener(ViewClickHandler(this, 14))
        binding!!.cardList.binding.btnDetail.setOnClickListener(ActivityClickListener(this, 14))
        binding!!.cardList.binding.ivTip.visibility = View.VISIBLE
        binding!!.cardList.binding.tvMgTitle.singleClick {
            activity!!.postTaskWithArgs(R.string.heat_record, R.string.FA0519)
        }
        binding!!.cardList.binding.ivTip.singleClick {
            activity!!.postTaskWithArgs(R.string.heat_record, R.string.FA0519)
        }
        return binding!!.root
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // The action reads the bitmap field only after the posted capture has assigned it. The
        // local val copies the field so that ShareHelper receives a non-null Bitmap.
        val shareAction: () -> Unit = {
            if (bitmap != null) {
                val title =
                    binding?.dateLayout?.tvTitle?.text.toString()
                val shareMessage =
                    binding?.dateLayout?.tvSummary?.text.toString()
                val bitmap = bitmap!!
                ShareHelper.shareFromFragment(
                    this, title, shareMessage, bitmap, shareContentBinding, shareAppBinding
                )
            } else Logger3.tag("stepday").log("share bitmap null")
        }
        // post delays the capture until the view's queued work has run, so captureView sees
        // laid-out content. If the capture yields null, only a log line is written and nothing is
        // shared.
        binding!!.contentLayout.post {
            bitmap = ShareHelper.captureView(binding!!.contentLayout)
            shareAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object
}
