/*
 * Shows a year of step counts as twelve monthly bars on a heatmap chart and prepares a screenshot
 * for sharing. loadData builds one SingleStep per month, either from a family-member server
 * response or by summing local per-day step records. Both paths pass the list to showStepData and
 * then compute the same yearly figure for week2, which is the mean of the months that have steps.
 * showStepData scales the Y axis, builds the chart points and preselects the last non-empty month
 * in week1. onResult captures layoutContent into shareBitmap, then passes it to ShareHelper.
 */
package com.health.yanhe.step

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.net.api.respond.FamilyHealthStepWeekDataList
import com.health.yanhe.room.database.toSingleStepList
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.step.adapter.RvItemBinder
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.databinding.StepMonthBinding
import app.calendar.YearPickerFragment
import chart.HeatDataPoint
import widget.singleClick
import logging.Logger3
import app.share.ShareCallback
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import kotlin.math.max

class StepMonthFrag : YearPickerFragment<StepMonthBinding>(), ShareCallback {
    /**
     * Holds the most recent capture made in onResult; each share replaces it.
     */
    private var shareBitmap: Bitmap? = null
    private var isFirstLoad = true

    companion object {
        private val DAY_STEP_WIDTH = 1000
        /**
         * Caps the number of chart points that showStepData builds, one per month.
         */
        private val DAY_STEP_COUNT = 12
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_month, container, false, null)
        binding?.vipLimit?.let {
            it.singleClick { VipDataHelper.openVipPage() }
        }
        initYearPicker()
        val list = ArrayList<HeatDataPoint>()
        // The chart starts empty, and showStepData later supplies the data. When the binder
        // invokes the lambda with a point, week1 is overwritten with that point's value.
        binding!!.heatmapChart.setupAdapter(HeatDataPoint::class.java,
                RvItemBinder(RvItemBinder.Type.STEP, 2, { point: HeatDataPoint ->
                    binding?.week1?.text = point.value.toString()
                }), list)
        return binding!!.root
    }

    override fun loadData() {
        // start and end are the first and last day of the month containing yearStartMillis,
        // keeping its time of day. The per-month bounds below are offsets from these two dates.
        val start = DateTime(yearStartMillis).dayOfMonth().withMinimumValue()
        val end = DateTime(yearStartMillis).dayOfMonth().withMaximumValue()
        val yearEnd = DateTime(yearEndMillis).dayOfMonth().withMaximumValue()
        if (fromServer) {
            // The server path asks for the whole range in one call and uses the returned list as
            // the monthly values. A null response at any level becomes an empty list, so the
            // summary shows the default value.
            FamilyHelper.getMonth<FamilyHealthStepWeekDataList>(this, userId, "StepForm",
                    DateTime(yearStartMillis).dayOfMonth().withMinimumValue().millis, DateTime(yearEndMillis).dayOfMonth().withMaximumValue().millis) { data ->
                val listData = data?.result?.list?.toSingleStepList() ?: emptyList()
                showStepData(listData)
                // Averages only the non-zero months, using float division. For example, 4000, 0
                // and 2000 give 6000 / 2, so week2 shows 3000.
                var count = 0f
                var total = 0
                for (step in listData) {
                    total += step.currentStep
                    if (step.currentStep != 0) {
                        count += 1f
                    }
                }
                if (total == 0) {
                    binding!!.week2.setValue(context!!.getString(R.string.health_default_value))
                } else {
                    binding!!.week2.setValue("" + Math.round(total / count))
                }
                binding!!.header.tvValue.visibility = if (total == 0) View.INVISIBLE else View.VISIBLE
            }
            return
        }
        val listMonth = ArrayList<SingleStep>()
        // Local data is read inside a coroutine tied to the fragment's lifecycle, so the view
        // updates below run only while the fragment is at least created.
        lifecycleScope.launchWhenCreated {
            // The VIP overlay is decided from the last day of the final month of the range.
            if (VipDataHelper.isVipLimited(yearEnd)) {
                binding!!.vipLimit.visibility = View.VISIBLE
                Logger3.tag("stepMfrag").log("updateVipLimit ture")
            } else {
                binding!!.vipLimit.visibility = View.GONE
                Logger3.tag("stepMfrag").log("updateVipLimit false")
            }
            for (month in 0 until 12) {
                // times are in seconds
                val monthStart = start.plusMonths(month).withTimeAtStartOfDay().millis / 1000
                // The month's upper bound in seconds is the end of the day of end shifted by
                // month. The day loop below stops once a day's end passes it.
                val monthEnd = end.plusMonths(month).millisOfDay().withMaximumValue().millis / 1000
                var startDayTime = start.plusMonths(month).plusDays(0).withTimeAtStartOfDay().millis / 1000
                var startEndTime = start.plusMonths(month).plusDays(0).millisOfDay().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
                val listDay = ArrayList<SingleStep>()
                var day = 0
                // Each pass queries one day from 00:00 to its last millisecond and sums
                // currentStep over every record returned. Days with no records are stored as 0.
                while (startEndTime <= monthEnd) {
                    val dayData = coroutineScope {
                        StepHelper.queryStepsBetween(startDayTime, startEndTime)
                    }
                    val step = SingleStep()
                    var dayTotal = 0
                    for (history in dayData.values) {
                        dayTotal = history.currentStep + dayTotal
                    }
                    step.currentStep = dayTotal
                    listDay.add(step)
                    day++
                    startDayTime = start.plusMonths(month).plusDays(day).withTimeAtStartOfDay().millis / 1000
                    startEndTime = start.plusMonths(month).plusDays(day).millisOfDay().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
                }
                // monthly value is the average of the days that have steps
                val validList = listDay.filter { it.currentStep != 0 }
                // For example, days of 3000, 0 and 5000 give 8000 over 2 valid days, so the month
                // gets 4000.
                var monthTotal = 0
                for (step in validList) {
                    monthTotal += step.currentStep
                }
                val monthStep = SingleStep()
                monthStep.dayTimestamp = monthStart
                // This guard leaves months with no steps at 0 instead of dividing by an empty
                // count.
                if (monthTotal != 0) {
                    monthTotal = Math.round(monthTotal.toFloat() / validList.size)
                }
                monthStep.currentStep = monthTotal
                listMonth.add(monthStep)
            }
            // The summary after this call repeats the server path's averaging over this locally
            // built list.
            showStepData(listMonth)
            var count = 0f
            var total = 0
            for (step in listMonth) {
                total += step.currentStep
                if (step.currentStep != 0) {
                    count += 1f
                }
            }
            if (total == 0) {
                binding!!.week2.setValue(context!!.getString(R.string.health_default_value))
            } else {
                binding!!.week2.setValue("" + Math.round(total / count))
            }
            binding!!.header.tvValue.visibility = if (total == 0) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Takes at most DAY_STEP_COUNT entries. An empty list yields no points, labels of 0/1k/2k/3k,
     * and the default text in week1.
     */
    fun showStepData(listData: List<SingleStep>) {
        var maxData = 0
        for (i in listData.indices) {
            maxData = max(listData[i].currentStep, maxData)
        }
        // Integer division keeps the top label above the maximum. For example, a maximum of 7500
        // gives units = 3, so the labels are 0, 3k, 6k and 9k, and each point gets 12000 as its
        // second argument.
        val units = maxData / 3000 + 1
        binding!!.heatmapChart.setYunit(arrayOf("0", "${units}k", "${units * 2}k", "${units * 3}k"))
        val dataPoint: MutableList<HeatDataPoint> = java.util.ArrayList(DAY_STEP_COUNT)
        var defaultIndex: HeatDataPoint? = null
        for (i in 0 until minOf(DAY_STEP_COUNT, listData.size)) {
            val point = HeatDataPoint(listData[i].currentStep, units * 4 * DAY_STEP_WIDTH, listData[i].dayTimestamp)
            dataPoint.add(point)
            // Later non-zero entries overwrite earlier ones, so the last month with steps ends up
            // selected and shown in week1.
            if (listData[i].currentStep != 0) {
                defaultIndex = point
            }
        }
        defaultIndex?.let {
            it.selected = true
        }
        binding!!.week1.text = defaultIndex?.run {
            value.toString() + ""
        } ?: resources.getString(R.string.health_default_value)
        binding!!.heatmapChart.setData(dataPoint)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // Title and value are read from the header when the action runs. A missing bitmap only
        // logs, and nothing is shared.
        val shareAction: () -> Unit = {
            if (shareBitmap != null) {
                ShareHelper.shareFromFragment(this@StepMonthFrag, binding?.header?.tvTitle?.text.toString(),
                        binding?.header?.tvValue?.text.toString(), shareBitmap!!,
                        shareContentBinding, shareAppBinding)
            } else {
                Logger3.tag("stepday").log("share bitmap null")
            }
        }
        // The capture is posted to layoutContent's message queue rather than taken inside this
        // callback. This lets drawToBitmap run on the UI thread after the current work.
        // shareBitmap stays null if the binding is gone.
        binding!!.layoutContent.post {
            shareBitmap = binding?.layoutContent?.drawToBitmap()
            shareAction()
        }
    }
}
