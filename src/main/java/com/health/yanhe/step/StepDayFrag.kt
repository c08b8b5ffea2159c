/*
 * Shows one day's step total and a 24-slot hourly chart for a date chosen in a picker. onCreate
 * takes the starting timestamp from the fragment arguments. onCreateView inflates the binding and
 * sets up the picker and an empty chart. Each date selection updates selectedDate and its label,
 * then calls loadData. loadData either passes the fetch to FamilyHelper when fromServer is set, or
 * queries local steps and fills the total, axis labels, chart and highlighted hour. onResult
 * captures shareAnchor as a bitmap and shares it with the shown date and hour range. Most binding
 * accesses use !!, so onCreateView must have run first.
 */
package com.health.yanhe.step

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarSelectListener3
import app.calendar.DayPickerFragment
import chart.HeatDataPoint
import widget.singleClick
import com.haibin.calendarview.Calendar
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.net.api.respond.FamilyStepList
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.step.adapter.RvItemBinder
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import databinding.StepDayBinding
import kotlinx.coroutines.coroutineScope
import logging.Logger3
import org.joda.time.DateTime
import app.share.ShareCallback
import app.helper.HealthViewModel2

class StepDayFrag : DayPickerFragment<StepDayBinding>(), CalendarSelectListener3,
    ShareCallback {
    /**
     * Displayed as the target only in the no-data branch of loadData; nothing in this class
     * assigns it, so it stays at 0 here.
     */
    var targetStep = 0
    /**
     * Holds the most recent capture; every onResult call overwrites it.
     */
    var shareBitmap: Bitmap? = null
    var needsRefresh: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment has no arguments; a missing "step" key gives Bundle's
        // default of 0.
        timestamp = arguments!!.getLong("step")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The later !! accesses in this class depend on this assignment having happened.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_day, container, false)
        binding?.vipLayout?.singleClick { VipDataHelper.showVipLimitDialog() }
        initDatePicker()
        binding!!.stepView.setTargetClick {

        }
        // The chart starts empty; loadData later fills it through setData.
        val items = mutableListOf<HeatDataPoint>()
        binding!!.stepChart.setupAdapter(
            HeatDataPoint::class.java,
            RvItemBinder(RvItemBinder.Type.STEP, 0) {
            },
            items
        )
        HealthViewModel2.ViewModelHolder.INSTANCE.defaultLimitLive
            .observe(viewLifecycleOwner) {
            }

        return binding?.root
    }

    override fun onDateSelected(draggedDate: Calendar) {
        selectedDate = DateTime(draggedDate.getTimeInMillis())
        binding!!.timeSelect.dateText.text = selectedDate.toString(dateFormat)
        loadData()
    }

    override fun loadData() {
        // Start and end of the selected day in seconds: midnight, and the last millisecond of the
        // day (23:59:59.999), which truncates to 23:59:59.
        val startStamp = selectedDate.withTimeAtStartOfDay().millis / 1000
        val endStamp = selectedDate.millisOfDay().withMaximumValue().millis / 1000
        if (fromServer) {
            FamilyHelper.getDay<FamilyStepList>(
                this,
                userId = userId,
                name = "StepForm",
                dayTime = selectedDate.millis
            )
            // Returning here skips the VIP check and the local query, so FamilyHelper alone
            // handles the server path.
            return
        }
        lifecycleScope.launchWhenCreated {
            selectedDate.millisOfDay().withMaximumValue()
            // The VIP overlay is shown or hidden again on every local load.
            if (VipDataHelper.checkStepVipLimit()) {
                binding!!.vipLayout.isVisible = true
                Logger3.tag("Stepdayfrag").log("updateVipLimit ture")
            } else {
                binding!!.vipLayout.isVisible = false
                Logger3.tag("KStepdayfrag").log("updateVipLimit false")
            }
            val data = coroutineScope {
                StepHelper.queryStepsBetween(startStamp, endStamp)
            }
            // A result holding only zero entries counts as empty and takes the placeholder branch.
            val hasData = data.isNotEmpty() && data.values.any { it.currentStep != 0 }
            if (hasData) {
                val totalSteps = data.values.sumOf { it.currentStep }
                binding!!.stepView.setStepValue(totalSteps.toString())

                val maxStep = data.values.maxOf { it.currentStep }
                // Integer division sets the axis step in thousands. For example, maxStep 7500
                // gives 7500/3000 = 2, plus 1 = 3. The labels become 0, 3k, 6k, 9k, and each point
                // gets 4*3*1000 = 12000.
                val maxY = maxStep / 3000 + 1

                binding!!.stepChart.setYunit(arrayOf(
                    "0", "${maxY}k", "${2 * maxY}k", "${3 * maxY}k",
                ))
                val dto = mutableListOf<HeatDataPoint>()
                var max: HeatDataPoint? = null
                // data[i]!! throws if any key from 0 to 23 is missing from the result.
                for (i in 0 until 24) {
                    val detailBean = HeatDataPoint(
                        data[i]!!.currentStep, 4 * maxY * 1000, data[i]!!.dayTimestamp.toLong()
                    )
                    dto.add(detailBean)
                    // Each nonzero entry overwrites max, so it ends as the latest hour with a
                    // nonzero value.
                    if (detailBean.value != 0) {
                        max = detailBean
                    }
                }
                if (max != null) {
                    max.selected = true
                    // Timestamps are in seconds, so the value is scaled back to milliseconds. The
                    // label spans that hour to one hour later.
                    val newDate = DateTime(max.timestamp * 1000L)
                    binding!!.timeSelect.rangeText.setText(
                        "${newDate.toString(hourFormat)}-${
                            newDate.plusHours(
                                1
                            )
                                .toString(hourFormat)
                        }"
                    )
                }
                binding!!.timeSelect.rangeText.isInvisible = max == null
                binding!!.stepChart.setData(dto)

                // Shows the step count of the highlighted hour, or the placeholder text if no hour
                // has one.
                val evenText = max?.let {
                    "${it.value}"
                } ?: resources.getString(R.string.health_default_value)
                binding!!.avgText.setText(evenText)
                binding!!.timeSelect.rangeText.isInvisible = max == null
            } else {
                // Resets every display to the placeholder and clears the chart, so values from a
                // previously viewed day don't remain.
                binding!!.stepView.setStepValue(getString(R.string.health_default_value))
                binding!!.stepView.setTargetValue(targetStep.toString())
                binding!!.timeSelect.rangeText.isInvisible = true
                val dto = mutableListOf<HeatDataPoint>()
                binding!!.stepChart.setData(dto)
                val evenText = resources.getString(R.string.health_default_value)
                binding!!.avgText.setText(evenText)
                binding!!.timeSelect.rangeText.isInvisible = true

            }
        }

    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // post queues the capture on the view's message queue, so it runs after the work already
        // pending for that view.
        binding!!.shareAnchor.post {
            shareBitmap = ShareHelper.captureView(binding!!.shareAnchor)
            val bitmap = shareBitmap
            if (bitmap != null) {
                val dateStr = binding?.timeSelect?.dateText?.text.toString()
                val timeStr = binding?.timeSelect?.rangeText?.text.toString()
                ShareHelper.shareFromFragment(this, dateStr, timeStr, bitmap, shareContentBinding, shareAppBinding)
            } else {
                Logger3.tag("stepday").log("share bitmap null")

            }
        }

    }

    companion object
}
